/* Stand-in for MetricsLite, the statistics client whose server no longer exists: it sends nothing. */
package be.mc.woutwoot.SignTools;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
    public MetricsLite(JavaPlugin plugin) throws IOException {
    }
    public void start() {
    }
}

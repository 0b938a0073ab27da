/*
 * Tests drive the plugin through the server's text lines: load reads the plugin from the test
 * classpath and feeds each line to handle, "place x y z id a|b|c|d" creates a block and sets its
 * sign lines, "/st ..." runs the command, and "click x y z" sends a right-click that applies the
 * waiting action. Messages to the player collect in got rather than being printed, and sign reads
 * back the lines at (x, 0, 0) for the asserts. JUnit builds a new instance per test, so each test
 * starts with a fresh Server and world.
 */
package be.mc.woutwoot.SignTools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.junit.Test;

public class SignToolsTest {
    Server server = new Server();
    List<String> got = new ArrayList<String>();
    /**
     * Overriding sendMessage keeps every message in got, in order, so tests can compare them with
     * equals.
     */
    Player player = new Player("p", server.world) {
        public void sendMessage(String message) {
            got.add(message);
        }
    };

    SignTools load(String... lines) throws Exception {
        // The cast holds only if the plugin.yml on the test classpath names SignTools as main; the
        // lines run after onEnable, so commands reach an enabled plugin.
        SignTools plugin = (SignTools) server.load(getClass().getClassLoader());
        run(player, lines);
        return plugin;
    }
    void run(Player who, String... lines) throws Exception {
        for(String line : lines) {
            server.handle(who, line);
        }
    }
    String[] sign(int x) {
        // Throws ClassCastException if the block at x is not a sign (type 63 or 68), because
        // getState then returns the Block itself.
        return ((Sign) server.world.getBlockAt(new Location(server.world, x, 0, 0)).getState()).getLines();
    }

    @Test
    public void upAndLow() throws Exception {
        // The letter after & is cased with the rest: &bHello becomes §BHELLO under up, and &BYE on
        // the wall sign (68) becomes §bye under low.
        load("place 2 0 0 68 Hi|&BYE||&C", "/st low", "click 2 0 0", "place 1 0 0 63 &bHello|&aworld|x|", "/st up", "click 1 0 0");
        assertArrayEquals(new String[] {"§BHELLO", "§AWORLD", "X", ""}, sign(1));
        assertArrayEquals(new String[] {"hi", "§bye", "", "§c"}, sign(2));
        assertEquals("Now right click the sign you want to edit.", got.get(0));
    }
    @Test
    public void copy() throws Exception {
        // The last click finds no waiting action, so it adds no fourth message and leaves sign 2
        // unchanged.
        load("place 1 0 0 63 a|b|&cc|d", "place 2 0 0 63", "/st cp", "click 1 0 0", "click 2 0 0", "click 1 0 0");
        assertArrayEquals(new String[] {"a", "b", "§cc", "d"}, sign(2));
        assertEquals("[Now right click the sign you want to copy from., Now right click the target sign., Sign text copied.]", got.toString());
    }
    @Test
    public void removeText() throws Exception {
        // Every match on every line is removed: xaxbx loses three x to give ab, and &ey keeps only
        // §e.
        load("place 1 0 0 63 xaxbx|x|y|&ey", "/st rem x", "click 1 0 0", "/st rm y", "click 1 0 0");
        assertArrayEquals(new String[] {"ab", "", "", "§e"}, sign(1));
    }
    @Test
    public void setLine() throws Exception {
        load("place 1 0 0 63 a|b|c|d", "/st setline 1 &e1", "click 1 0 0", "/st sl 2 2", "click 1 0 0", "/st el 3 3", "click 1 0 0",
                "/st editline 0 x", "click 1 0 0", "/st editline 5 x", "click 1 0 0");
        // Line numbers start at 1, and 0 or 5 leave the sign as it was, so the fourth line keeps
        // d.
        assertArrayEquals(new String[] {"§e1", "2", "3", "d"}, sign(1));
    }
    @Test
    public void replaceText() throws Exception {
        load("place 1 0 0 63 aa|ba|c|&x", "/st replace a &f", "click 1 0 0", "/st rp c d", "click 1 0 0");
        // Both the replacement &f and the existing &x turn into §, even though x is not a colour
        // letter.
        assertArrayEquals(new String[] {"§f§f", "b§f", "d", "§x"}, sign(1));
    }
    @Test
    public void copyMethod() throws Exception {
        load("place 1 0 0 63 a|b|c|&d", "place 2 0 0 63 x").copy(new Location(server.world, 1, 0, 0), server.world, new Location(server.world, 2, 0, 0), server.world);
        // Called directly, copy keeps the text as written, so &d is not turned into §d.
        assertArrayEquals(new String[] {"a", "b", "c", "&d"}, sign(2));
    }

    @Test
    public void pendingActionWaitsForASignAndIsUsedOnce() throws Exception {
        // Neither the click on block type 1 nor the click with no coordinates uses up the action;
        // the first sign clicked takes it, and sign 2 stays lowercase.
        load("place 1 0 0 63 a", "place 2 0 0 63 b", "place 3 0 0 1", "/st up", "click 3 0 0", "click", "click 1 0 0", "click 2 0 0");
        assertArrayEquals(new String[] {"A", "", "", ""}, sign(1));
        assertArrayEquals(new String[] {"b", "", "", ""}, sign(2));
    }
    @Test
    public void pendingActionIsThePlayersOwn() throws Exception {
        load("place 1 0 0 63 a", "/st up");
        // A click by another player leaves the sign unchanged.
        run(new Player("q", server.world), "click 1 0 0");
        assertArrayEquals(new String[] {"a", "", "", ""}, sign(1));
        run(player, "click 1 0 0");
        assertArrayEquals(new String[] {"A", "", "", ""}, sign(1));
    }
    @Test
    public void wrongNumberOfArgumentsGetsUsage() throws Exception {
        load("/st", "/st up a b c");
        String usage = "/st up | low | cp | rem|rm TEXT | setline|sl|editline|el LINE TEXT | replace|rp OLD NEW";
        // Both no arguments and four arguments make onCommand return false, so the usage text is
        // sent once for each line.
        assertEquals(Arrays.asList(usage, usage), got);
    }
}

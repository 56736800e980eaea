/*
 * Plays scripted lines through the stub Server, which enables each plugin.yml main class on the
 * class path, and checks the printed text and the YAML files under plugins/. start builds a new
 * Server, and run clears the shared buffer and replays lines on the current one. So each returns
 * only its own lines' output, and start must come first. clean empties plugins/ before each test
 * so no file carries over.
 */
package ps.Oriisac;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.junit.jupiter.api.*;

class LifeSteelTest {
    /**
     * ItemStack.toString of a heart minus its amount: type, quoted display name, then the lore
     * list; look prints one heart as "  1 " + HEART.
     */
    static final String HEART = "RED_DYE '§c❤' [§6Ability: Add-Heart §e§lRIGHT CLICK, §7add 1 heart to your health]\n";
    /**
     * These must match the UUIDs the stub Player derives from these names, since the config files
     * in these tests key players by UUID.
     */
    static final String STEVE = "5627dd98-e6be-3c21-b8a8-e92344183641", ALEX = "36532b5e-c442-3dbb-a24c-c7e55d0f979a";
    static final String KICK = "Steve was kicked: §c§lYou don't have health\n";
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void clean() throws IOException {
        Files.createDirectories(Path.of("plugins"));
        Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
    }

    String start(String... lines) throws Exception {
        // Autoflush sends each println to the buffer at once; the constructor's startup lines are
        // then dropped by the reset in run.
        server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
        return run(lines);
    }

    String run(String... lines) {
        out.reset();
        Arrays.stream(lines).forEach(server::handle);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * With text, writes the first entry before reading it back; a missing file throws on read.
     */
    static String file(String path, String... text) throws IOException {
        if (text.length > 0) {
            Files.createDirectories(Path.of(path).getParent());
            Files.writeString(Path.of(path), text[0]);
        }
        return Files.readString(Path.of(path));
    }

    @Test
    void enableWritesSettingsAndCommandsAnswerToAliases() throws Exception {
        String said = start("join Steve", "op Steve", "Steve /gh", "Steve /wd", "Steve /getHeart", "Steve /Info", "/ReloadLS", "Steve look");
        assertEquals("HeartName: '&c❤'\n", file("plugins/LifeSteel/Settings.yml"));
        assertTrue(!said.contains("Unknown") && said.contains("§e§lInfo") && said.endsWith("16.0\n  3 " + HEART), said);
    }

    @Test
    void giveHeartNeedsPermission() throws Exception {
        assertTrue(start("join Steve", "op Steve", "Steve /giveHeart", "Steve look").endsWith("20.0\n  1 " + HEART));
        assertTrue(run("join Alex", "Alex /giveHeart", "Alex look").endsWith("permissions !!!\nAlex max health 20.0\n"));
    }

    @Test
    void withdrawStopsAtOneHeart() throws Exception {
        assertTrue(start("join Steve", "Steve /withdraw", "Steve look").endsWith("18.0\n  1 " + HEART));
        // Of these nine, eight succeed, taking health from 18.0 to 2.0 and hearts from 1 to 9; the
        // last would leave no heart.
        String said = run(("Steve /wd,".repeat(9) + "Steve look").split(","));
        assertTrue(said.startsWith("[Steve] §c§lOh no") && said.endsWith("2.0\n  9 " + HEART), said);
    }

    @Test
    void buyHeartSpendsTenThousandCoins() throws Exception {
        file("plugins/Shop-1.0.jar", "");
        file("plugins/Shop/config.yml", STEVE + ": 25000\n" + ALEX + ": 500\n");
        String said = start("join Steve", "join Alex", "Steve /buyHeart", "Alex /buyHeart", "Steve look", "Alex look");
        assertTrue(said.endsWith("you have §6500 coins\nSteve max health 20.0\n  1 " + HEART + "Alex max health 20.0\n"), said);
        // Steve's 25000 less 10000 leaves 15000; Alex's 500 is short of 10000, so his line is
        // written back unchanged.
        assertEquals(STEVE + ": 15000\n" + ALEX + ": 500\n", file("plugins/Shop/config.yml"));
    }

    @Test
    void infoListsBuyHeartOnlyWithTheShop() throws Exception {
        String said = start("join Steve", "op Steve", "join Alex", "Steve /InfoPermissions", "Alex /InfoPermissions");
        assertTrue(said.contains("§e§lwithdraw") && !said.contains("buyHeart") && said.endsWith("[Alex] §cYou don't have permissions !!!\n"), said);
        file("plugins/Shop-1.0.jar", "");
        file("plugins/Shop/config.yml", "");
        assertTrue(start("join Steve", "op Steve", "Steve /Info").contains("§e§lbuyHeart"));
    }

    @Test
    void consoleMayReloadButNotRunPlayerCommands() throws Exception {
        start("join Steve");
        file("plugins/LifeSteel/config.yml", STEVE + ".banned: true\n");
        // Server.quit prints any non-null quit message, so empty output means the quit message was
        // cleared.
        assertEquals("", run("/reloadLS", "Steve quit"));
        assertTrue(run("/giveHeart").startsWith("[console] §cOnly player can send command"));
    }

    @Test
    void rightClickWithAHeartAddsOne() throws Exception {
        assertTrue(start("join Steve", "op Steve", "Steve /gh", "Steve /gh", "Steve click", "Steve look").endsWith("22.0\n  1 " + HEART));
        // Only one heart is left, so only the first click counts: 22.0 plus 2.0 is 24.0, and no
        // stack line follows.
        assertEquals("Steve max health 24.0\n", run("Steve click", "Steve click", "Steve look"));
    }

    @Test
    void deathTakesAHeartAndDropsOne() throws Exception {
        // Splitting on the join message's end keeps only what follows it; the drop is at the
        // stub's fixed join location.
        assertEquals("dropped 1 " + HEART.trim() + " at 0.0, 64.0, 0.0\nSteve max health 18.0\n", start("join Steve", "Steve die", "Steve look").split("game\n")[1]);
    }

    @Test
    void respawnWithoutHeartsBansAndKicks() throws Exception {
        start("join Steve", "Steve die");
        assertEquals("", run("Steve respawn"));
        // Kept because the kick removes Steve from server.players.
        var steve = server.players.get("Steve");
        assertTrue(run(("Steve die,".repeat(9) + "Steve respawn").split(",")).endsWith("\n" + KICK));
        // Ten deaths at 2.0 each would reach 0.0, yet the kept reference must still read 2.0.
        assertEquals(2.0, steve.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        assertTrue(file("plugins/LifeSteel/config.yml").contains(STEVE + ":\n  banned: true\n"));
    }

    @Test
    void bannedPlayerIsKickedOnJoinWithoutMessages() throws Exception {
        file("plugins/LifeSteel/config.yml", STEVE + ".banned: true\n");
        assertTrue(start("join Steve").endsWith(STEVE + "\n" + KICK));
    }

    @Test
    void editedHeartNameReachesTheNextHeart() throws Exception {
        start("join Steve", "op Steve");
        file("plugins/LifeSteel/Settings.yml", "HeartName: '&4Life'\n");
        assertTrue(run("Steve /giveHeart", "Steve /withdraw", "Steve look").contains("  2 RED_DYE '§4Life'"));
    }
}

/*
 * The tests drive the plugin through console lines given to the server defined under stubs, and
 * they check only what gets printed and what ends up in the config file. The helper run starts
 * that server once per test, with three worlds and the plugin data kept in a temporary folder, and
 * sends System.out to a buffer. It then feeds each line to Server.run and returns the printed
 * text. State carries over between calls, so later assertions depend on the players, worlds and
 * name-tag settings left by earlier lines.
 */
package tormevio;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    /**
     * The server and the output redirect are set up on the first call only, so players and
     * settings survive from one call to the next. The buffer is reset on every call, so the result
     * holds only the output of these lines.
     */
    private String run(String... lines) throws Exception {
        if(server == null) {
            server = new Server("world", "nether", "end");
            server.load(folder.getRoot());
            System.setOut(new PrintStream(out, true, "UTF-8"));
        }
        out.reset();
        for(String line : lines) {
            server.run(line);
        }
        return out.toString("UTF-8");
    }

    private Path config() {
        return folder.getRoot().toPath().resolve("TormeVio/config.yml");
    }

    @Test
    public void startWritesThenReadsConfig() throws Exception {
        // With no lines, run only starts the server and must print nothing, so the whole string is
        // the config file's single line, which was written when the plugin was enabled.
        assertEquals("[invisible_worlds: []]", run() + Files.readAllLines(config()));
        Files.write(config(), "invisible_worlds: [end]".getBytes());
        // A second Server becomes the one Bukkit.getWorld consults and loads the plugin on the
        // same folder, so end must come out invisible from the edited file.
        assertEquals(true, ((Main) new Server("end").load(folder.getRoot())).isNameTagsInvisibleInWorld(Bukkit.getWorld("end")));
    }

    @Test
    public void repliesAreColoured() throws Exception {
        // Splitting on "Al: §6" gives four pieces only when Al gets three messages that start with
        // the gold code.
        assertEquals(4, run("join Al world", "Al /nametags").split("Al: §6").length);
        // Each of the three malformed or unknown-target commands must produce exactly one red
        // reply, so the split gives four pieces.
        assertEquals(4, run("Al /nametags everybody x visible", "Al /nametags everybody world", "Al /nametags player x visible").split("Al: §c").length);
    }

    @Test
    public void nameTagsFollowWorldsAndPlayers() throws Exception {
        run("join Al world", "join Bo end", "Al /nametags everybody world invisible", "Al /nametags everybody nether invisible");
        // The tags lines follow join order, and the saved list keeps the worlds in the order they
        // were made invisible.
        assertEquals("Al world hidden\nBo end shown\n[invisible_worlds: [world, nether]]", run("tags") + Files.readAllLines(config()));
        // "b" reaches Bo through Bukkit.getPlayer's case-insensitive prefix match, and the two
        // per-player settings override their worlds' rules in both directions.
        run("Al /nametags player b invisible", "Al /nametags player Al visible");
        assertEquals("Al world shown\nBo end hidden\n", run("tags"));
        // Moving to a new world ends Al's exception, so the nether rule hides Al. Bo did not move
        // and stays hidden, and Cy joins world, which is still invisible.
        assertEquals("Al nether hidden\nBo end hidden\nCy world hidden\n", run("goto Al nether", "join Cy world", "tags"));
        run("Al /nametags everybody world visible", "goto Al end");
        // Making world visible again shows Cy. Al's move to end shows Al, Bo keeps the personal
        // exception, and the config now lists only nether.
        assertEquals("Al end shown\nBo end hidden\nCy world shown\n[invisible_worlds: [nether]]", run("tags") + Files.readAllLines(config()));
    }

    @Test
    public void tabCompletes() throws Exception {
        // Tab lines keep a trailing empty argument, so "player " completes the online names and
        // "I" matches invisible without regard to case.
        assertEquals("[everybody, player]\n[end]\n[Al, Bo]\n[invisible]\n", run("join Al world", "join Bo world",
                "tab Al /nametags ", "tab Al /nametags everybody e", "tab Al /nametags player ", "tab Al /nametags x y I"));
    }
}

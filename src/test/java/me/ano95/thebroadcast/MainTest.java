/*
 * Exercises the plugin's Main class with the test instance itself as the only player: it
 * implements Player, collects every message sent to it and grants permission from a flag. Before
 * each test a stub Server holding this player is installed, the plugin's data folder becomes a
 * fresh temporary folder and onEnable runs. Tests then issue commands through command and advance
 * the stub scheduler through tick.
 */
package me.ano95.thebroadcast;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest implements Player
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private List<String> sent = new ArrayList<>();
	private boolean admin = true;
	private Main main = new Main();
	private Path config;

	public void sendMessage(String message)
	{
		sent.add(message);
	}

	public boolean hasPermission(String permission)
	{
		// Only the exact admin node is granted, and only while admin is true.
		return admin && permission.equals("thebroadcast.admin");
	}

	@Before
	public void enable()
	{
		Bukkit.setServer(new Server(this));
		main.setDataFolder(folder.getRoot());
		config = folder.getRoot().toPath().resolve("config.yml");
		main.onEnable();
	}

	private String command(String... args)
	{
		sent.clear();
		main.onCommand(this, () -> "thebroadcast", "", args);
		return sent.toString();
	}

	private void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			Bukkit.getServer().getScheduler().tick();
		}
	}

	@Test
	public void broadcastsEveryTimingUnlessNoMessages()
	{
		Main.broadcasts.remove("Be kind.");
		tick(1199);
		assertTrue(sent.isEmpty());
		tick(1);
		assertEquals("[§6[TheBroadcast]§f §aWelcome!]", sent.toString());
		Main.broadcasts.clear();
		tick(1200);
		// The earlier Welcome! entry stays in sent, so a size of one means nothing was broadcast
		// from the empty list.
		assertEquals(1, sent.size());
	}

	@Test
	public void infoShowsVersion()
	{
		assertTrue(command().contains("running version 1.0"));
	}

	@Test
	public void helpListsCommands()
	{
		assertTrue(command("help").contains("addmsg <text> - Add message"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception
	{
		Files.write(config, "timing: 1\nbroadcasts: [Edited]".getBytes());
		assertTrue(command("reload").contains("Done."));
		assertEquals("[Edited]", Main.broadcasts.toString());
		tick(20);
		// The reload reply is still in sent, so two entries mean one broadcast within 20 ticks
		// under timing 1.
		assertEquals(2, sent.size());
	}

	@Test
	public void addmsgEchoesAndAddsIt()
	{
		assertEquals("[" + Main.prefix + "§f §cHello there ]", command("addmsg", "&cHello", "there"));
		command("reload");
		assertTrue(Main.broadcasts.contains("&cHello there "));
	}

	@Test
	public void adminCommandsNeedPermission()
	{
		admin = false;
		for (String subcommand : Arrays.asList("help", "reload", "addmsg"))
		{
			assertEquals("[" + Main.prefix + "§cYou don't have permission to do that!]", command(subcommand));
		}
	}

	@Test
	public void disableSavesMessagesTimingAndPrefix() throws Exception
	{
		Main.broadcasts.add("Hi");
		Main.bctime = 200;
		Main.bcprefix = "&4";
		main.onDisable();
		assertEquals("broadcasts:\n- '&aWelcome!'\n- Be kind.\n- Hi\ntiming: 10\nprefix: '&4'\n", new String(Files.readAllBytes(config)));
	}

	@Test
	public void consoleCommandReturnsFalse()
	{
		// A sender that is not a Player gets false, even with null args.
		assertFalse(main.onCommand(message -> {}, () -> "thebroadcast", "", null));
	}
}

// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Player[] players;

	public Server(Player... players)
	{
		this.players = players;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	/**
	 * Reaches just the constructor's players and returns nothing, unlike Bukkit, whose
	 * broadcastMessage returns the number of players reached.
	 */
	public void broadcastMessage(String message)
	{
		for (Player player : players)
		{
			player.sendMessage(message);
		}
	}

	public static void main(String[] args) throws Exception
	{
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.setDataFolder(new File("plugins", description.getString("name")));
		Player player = new Player()
		{
			public void sendMessage(String message)
			{
				System.out.println(message);
			}

			public boolean hasPermission(String permission)
			{
				return Arrays.asList(args).contains(permission);
			}
		};
		Bukkit.setServer(new Server(player));
		plugin.onEnable();
		Thread console = new Thread(() ->
		{
			Scanner input = new Scanner(System.in);
			while (input.hasNextLine())
			{
				String[] words = input.nextLine().replaceFirst("^/", "").split(" ");
				synchronized (plugin)
				{
					if (description.contains("commands." + words[0]))
					{
						plugin.onCommand(player, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
					}
					else
					{
						player.sendMessage("Unknown command.");
					}
				}
			}
		});
		console.start();
		while (console.isAlive())
		{
			synchronized (plugin)
			{
				Bukkit.getServer().scheduler.tick();
			}
			Thread.sleep(50);
		}
		plugin.onDisable();
	}
}

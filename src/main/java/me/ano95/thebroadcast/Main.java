/*
 * Runs a server plugin that broadcasts a randomly picked message from a configured list at a fixed
 * interval, and gives players with the admin permission one command to reload settings or add
 * messages. onEnable loads the config into static fields and schedules a repeating task that reads
 * them. onDisable writes those fields back. A reload cancels this plugin's tasks and calls
 * onEnable again, so the timer restarts with the new values.
 */
package me.ano95.thebroadcast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	// Settings
	public static String prefix = ""+ChatColor.GOLD+"[TheBroadcast] ";
	public static String ver = "1.0";
	public static List<String> broadcasts = new ArrayList<String>();
	// Broadcast interval in ticks (config "timing" is in seconds)
	public static int bctime = 20;
	public static String bcprefix = "";
	
@Override
public void onEnable()
{
	
	this.getLogger().info("TheBroadcast is ready to work!");
	
        this.getConfig().options().copyDefaults(true);
        this.saveConfig();
	broadcasts = getConfig().getStringList("broadcasts");
	bcprefix = (String) getConfig().get("prefix");
	// Seconds are turned into ticks at 20 per second, so a timing of 60 gives 1200. A missing key
	// fails on unboxing null, and a non-integer value fails the cast.
	bctime = (Integer)getConfig().get("timing") * 20;

	Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
	    @Override
	    public void run() {
	    	// Without this check, get(0) would throw on an empty list every interval.
	    	if (broadcasts.isEmpty()) {
	    		return;
	    	}
	    	// Shuffling in place makes element 0 random but also reorders the shared list that
	    	// onDisable and addmsg save.
	    	Collections.shuffle(broadcasts);
	    	Bukkit.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', bcprefix)+ChatColor.WHITE+" "+ChatColor.translateAlternateColorCodes('&', broadcasts.get(0)));
	    }
	}, bctime, bctime);
}
@Override
public void onDisable()
{
	getConfig().set("broadcasts", broadcasts);
	// Integer division turns ticks back into the seconds value that onEnable expects.
	getConfig().set("timing", bctime / 20);
	getConfig().set("prefix", bcprefix);
	this.saveConfig();
}

@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
{
	// Console senders are not handled and get false.
	if (cmd.getName().equalsIgnoreCase("thebroadcast")&& sender instanceof Player)
	{
		
		Player player = (Player)sender;
		if (args.length < 1)
      	{
      		player.sendMessage(prefix+"TheBroadcast plugin by ExampleAuthor");
      		player.sendMessage(prefix+"This server is running version "+ver);
      		player.sendMessage(prefix+"Check /thebroadcast help");
      		player.sendMessage(prefix+"If you want help.");
      	}
      	else
      	{
      	 	String subcmd = args[0];
      	 	if (subcmd.equalsIgnoreCase("help"))
      	 	{
      	 		if(player.hasPermission("thebroadcast.admin"))
      	 		{
      	 			player.sendMessage(prefix+ChatColor.GRAY+"In plugin help");
      	 			player.sendMessage(prefix+ChatColor.GRAY+"/thebroadcast help - Show this help");
      	 			player.sendMessage(prefix+ChatColor.GRAY+"/thebroadcast reload - Reload config");
      	 			player.sendMessage(prefix+ChatColor.GRAY+"/thebroadcast addmsg <text> - Add message to broadcasts");
      	 		}
      	 		else
      	 		{
      	 			player.sendMessage(prefix+ChatColor.RED+"You don't have permission to do that!");
      	 		}
      	 	}
      	 	else if (subcmd.equalsIgnoreCase("reload"))
      	 	{
      	 	if(player.hasPermission("thebroadcast.admin"))
      	 	{
      	 		this.reloadConfig();
      	 		broadcasts = getConfig().getStringList("broadcasts");
      	 		bcprefix = (String) getConfig().get("prefix");
      	 		bctime = (Integer)getConfig().get("timing") * 20;
      	 		// Old timers must be cancelled first, or onEnable would schedule a second one and
      	 		// broadcasts would double.
      	 		Bukkit.getServer().getScheduler().cancelTasks(this);
      	 		onEnable();
      	 		player.sendMessage(prefix+ChatColor.GREEN+"Done.");
      	 	}
      	 	else
      	 	{
      	 		player.sendMessage(prefix+ChatColor.RED+"You don't have permission to do that!");
      	 	}
      	 	}
      	 	else if (subcmd.equalsIgnoreCase("addmsg"))
      	 	{
      	 	if(player.hasPermission("thebroadcast.admin"))
    	 	{
      	 	String message = "";
              // Arguments after the subcommand are joined with a trailing space, so "addmsg Hello
              // world" stores "Hello world ". With no text, an empty message is added.
              for (int i = 1; i < args.length; i++) {
                  message=message+args[i]+" ";
              }
      	 	player.sendMessage(prefix+ChatColor.WHITE+" "+ChatColor.translateAlternateColorCodes('&', message));
      	 	// Raw '&' codes are stored and translated only when broadcast.
      	 	broadcasts.add(message);
      	 	getConfig().set("broadcasts", broadcasts);
      	 	this.saveConfig();
    	 	}
    	 	else
    	 	{
    	 		player.sendMessage(prefix+ChatColor.RED+"You don't have permission to do that!");
    	 	}
      	 	}
      	}
		return true;
	}
	else
	{
		return false;
	}
}
}

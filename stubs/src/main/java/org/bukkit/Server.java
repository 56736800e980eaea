// Stand-in for a Bukkit server: loads each plugin.yml on the classpath and plays the
// players from console lines.
package org.bukkit;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {
    public final PrintStream out;
    public final World world = new World(this);
    public final Map<String, Player> players = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Server(PrintStream out) throws Exception {
        this.out = out;
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            Map<String, Object> description;
            try (InputStream in = url.openStream()) {
                description = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, (String) description.get("name"));
            ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, entry) -> {
                Command command = new Command(name);
                commands.put(name.toLowerCase(), command);
                // Only bare names and aliases are mapped; Bukkit also registers each with the
                // plugin name as a prefix.
                entry.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias.toLowerCase(), command));
            });
            plugins.add(plugin);
            out.println("Enabling " + description.get("name"));
            // Each plugin is enabled as soon as it loads; Bukkit loads every plugin before
            // enabling any.
            plugin.onEnable();
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        server.plugins.forEach(JavaPlugin::onDisable);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public void sendMessage(String message) {
        out.println("[console] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = players.get(words[0]);
        String verb = words.length > 1 ? words[1] : "";
        try {
            if (words[0].startsWith("/")) {
                command(this, words, 0);
            } else if (words[0].equals("join")) {
                join(words[1]);
            } else if (words[0].equals("op")) {
                players.get(words[1]).op = true;
            } else if (player == null) {
                out.println("Unknown input: " + line);
            } else if (verb.startsWith("/")) {
                command(player, words, 1);
            } else {
                switch (verb) {
                    case "click" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                    case "die" -> pluginManager.callEvent(new PlayerDeathEvent(player));
                    case "respawn" -> pluginManager.callEvent(new PlayerRespawnEvent(player));
                    case "quit" -> quit(player);
                    case "look" -> {
                        out.println(words[0] + " max health " + player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
                        Arrays.stream(player.getInventory().slots).filter(Objects::nonNull).forEach(stack -> out.println("  " + stack));
                    }
                    default -> out.println("Unknown input: " + line);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace(out);
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = getCommand(label);
        if (command == null) {
            out.println("Unknown command: " + label);
        } else {
            // The boolean result is ignored; Bukkit sends the command's usage text when it is
            // false.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
        }
    }

    private void join(String name) {
        Player player = new Player(this, name, new Location(world, 0, 64, 0));
        players.put(name, player);
        out.println(name + " has UUID " + player.getUniqueId());
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            out.println(event.getJoinMessage());
        }
    }

    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null) {
            out.println(event.getQuitMessage());
        }
        players.remove(player.getName());
    }
}

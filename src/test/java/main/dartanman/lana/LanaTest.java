package main.dartanman.lana;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Runs the plug-in in the server stand-in as its start does.
public class LanaTest{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@Before
	public void enable() throws Exception{
		System.setOut(new PrintStream(out, true));
		// bob joins later as a non-operator, so only alice passes permission checks.
		server = new Server("alice");
		server.enable(folder.getRoot());
		out.reset();
	}

	@After
	public void restore(){
		System.setOut(stdout);
	}

	private String said(){
		String text = out.toString();
		out.reset();
		return text;
	}

	private static String lana(String player, String message){
		return "[to " + player + "] \u00a7a[Lana] \u00a7f" + message + "\n";
	}

	@Test
	public void enableWritesConfigAndMessages() throws Exception{
		File data = new File(folder.getRoot(), "LanaTheChatBot");
		assertTrue(new String(Files.readAllBytes(new File(data, "config.yml").toPath())).contains("MyName: '&a[Lana] &f'"));
		assertTrue(new File(data, "Messages.yml").exists());
	}

	@Test
	public void answersKnownNounToAskerOnly(){
		// The expected output has no "<bob>" echo, so the plug-in must cancel this chat event;
		// Server.chat relays only uncancelled messages.
		server.chat("bob", "what is a cat?");
		assertEquals(lana("bob", "A cat is a small furry animal."), said());
		server.chat("bob", "What are creepers");
		assertEquals(lana("bob", "creepers are green mobs that explode."), said());
		server.chat("bob", "what are creepers next to a cat?");
		assertEquals(lana("bob", "A cat is a small furry animal."), said());
	}

	@Test
	public void passesUnansweredQuestionToTeachers(){
		server.chat("bob", "what is a ghast?");
		// The prompts are expected only at alice, the operator. The question is not cancelled, so
		// it is then relayed to every player in join order, alice first.
		assertEquals(lana("alice", "What is the noun in this sentence?") + lana("alice", "what is a ghast?") + lana("alice", "Tell me with /lana noun <word>")
				+ "[to alice] <bob> what is a ghast?\n[to bob] <bob> what is a ghast?\n", said());
	}

	@Test
	public void teachesNounsThatOutliveARestart() throws Exception{
		server.command("alice", "/lana noun ghast");
		server.command("alice", "/lana NounMeaning flying mob");
		assertTrue(said().endsWith("what a ghast is.\n"));
		server.command("alice", "/lana noun ghasts");
		server.command("alice", "/lana NounMeaning mobs");
		assertTrue(said().endsWith("what ghasts are.\n"));
		// This builds a new server and plug-in over the same folder, so the answer below can only
		// come from files saved there.
		enable();
		server.chat("bob", "what is a ghast?");
		assertEquals(lana("bob", "A ghast is a flying mob."), said());
	}

	@Test
	public void refusesWhatItCannotTake(){
		server.command("bob", "/lana noun x");
		assertTrue(said().contains("You don't have permission"));
		server.command("alice", "/lana");
		assertTrue(said().contains("Whoops!"));
		server.command("alice", "/lana NounMeaning mob");
		assertTrue(said().contains("Start over"));
		server.command("alice", "/lana noun");
		assertTrue(said().contains("Start over"));
		// A null name is the console, which prints without the "[to ...]" prefix.
		server.command(null, "/lana noun x");
		assertEquals("You must be a Player to use this command.\n", said());
	}
}

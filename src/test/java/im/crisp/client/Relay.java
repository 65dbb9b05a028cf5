/*
 * Starts a node process running stubs/server.js, collects its output lines on a daemon thread and
 * drives it by writing commands to its standard input. start launches the process and points the
 * settings URL system property at the port it reports. It also makes the process get destroyed at
 * JVM exit. Commands, freezing and restarts all act on that one process, and waitFor lets tests
 * wait while the main looper runs.
 */
package im.crisp.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in of stubs/server.js as a child process for one test class, with the settings URL pointed at it.
 */
public final class Relay {

    /**
     * Every line the process printed since the last launch, in order. It is copy-on-write because
     * the reader thread appends while test threads scan it.
     */
    private final List<String> output = new CopyOnWriteArrayList<>();
    private Process process;
    private Writer console;
    /**
     * 0 until the first launch reads the LISTENING line, then kept so that restart asks for the
     * same port.
     */
    private int port;

    public static Relay start() throws IOException {
        Relay relay = new Relay();
        relay.launch();
        // The hook destroys whichever process the field holds at exit, including one started by
        // restart.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> relay.process.destroy()));
        // Set after launch because the URL needs the reported port.
        System.setProperty("im.crisp.client.settings.url", "http://127.0.0.1:" + relay.port + "/client/website/");
        return relay;
    }

    private void launch() throws IOException {
        output.clear();
        // On the first launch port is still 0 and is passed as such. Error output is merged into
        // standard output, so those lines land in output too.
        process = new ProcessBuilder("node", "stubs/server.js", String.valueOf(port)).redirectErrorStream(true).start();
        console = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        Thread thread = new Thread(() -> reader.lines().forEach(output::add));
        // Daemon, so a reader blocked on the stream doesn't keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        // Waits for a line starting with LISTENING and parses the rest as the port, for example
        // LISTENING 41234 gives 41234; a non-numeric rest throws NumberFormatException.
        port = Integer.parseInt(awaitLine("LISTENING ").substring("LISTENING ".length()));
    }

    /**
     * Runs an operator command and waits until the relay has done it.
     */
    public void command(String command) throws IOException {
        // Only lines printed after the write count, so an older acknowledgement of the same
        // command, such as an earlier disconnect, can't end the wait.
        int seen = output.size();
        console.write(command + "\n");
        console.flush();
        // Waits for the exact line OK followed by the command; the main looper isn't run
        // meanwhile.
        waitFor(() -> output.stream().skip(seen).anyMatch(("OK " + command)::equals), false);
    }

    public String awaitLine(String prefix) {
        waitFor(() -> output.stream().anyMatch(line -> line.startsWith(prefix)), false);
        // Returns the first matching line since the last launch, because launch clears output.
        return output.stream().filter(line -> line.startsWith(prefix)).findFirst().get();
    }

    /**
     * Freezes (true) or thaws (false) the relay process, so that its answers wait.
     */
    public void freeze(boolean frozen) throws IOException, InterruptedException {
        // Sends SIGSTOP or SIGCONT through the system kill command, which must exist. It waits for
        // kill to finish, not for the relay to react.
        new ProcessBuilder("kill", frozen ? "-STOP" : "-CONT", String.valueOf(process.pid())).start().waitFor();
    }

    public void stop() throws InterruptedException {
        process.destroy();
        // Waiting for the exit lets the following launch reuse the port.
        process.waitFor();
    }

    /**
     * Starts the relay again on the same port, with no sessions.
     */
    public void restart() throws IOException, InterruptedException {
        stop();
        launch();
    }

    /**
     * Runs the main looper until the condition holds, for at most 15 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    private static void waitFor(BooleanSupplier condition, boolean runLooper) {
        // Gives up after 15000 ms: fail throws an AssertionError, which ends the loop.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            if (runLooper) {
                // Runs queued main-thread work so that UI reactions can make the condition true;
                // the condition is rechecked roughly every 10 ms.
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (runLooper) {
            // One more idle after success runs work posted by the step that made the condition
            // true, before the test asserts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

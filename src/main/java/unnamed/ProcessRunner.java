/*
 * Runs an external process on its own thread, passing a command and an iteration count as
 * arguments, and reads its combined output line by line. Lines containing a decoded marker update
 * lastValue. The first line starting with a decoded prefix sets finalValue and stops reading.
 * finished becomes true once run ends, whether it succeeded or threw, and callers poll it through
 * isFinished.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ProcessRunner extends Thread{

    String command;
    int iterations;
    HashMap<String, Object> results = new HashMap<>();
    double lastValue = 0;
    double finalValue = 0;
    boolean finished = false;
    boolean cancelled = false;

    public ProcessRunner(String command, int iterations) {
        this.command = command;
        this.iterations = iterations;
    }

    @Override
    public void run() {
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + iterations, command);
            // Merges the error stream into standard output so one reader sees everything and the
            // process cannot stall on an unread error stream.
            processBuilder.redirectErrorStream(true);

            Process process = processBuilder.start();

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String output;
            while ((output = reader.readLine()) != null) {
                Log.e(StringDecoder2.decode("", ""), StringDecoder2.decode("", "") + output);
                // Takes the second-to-last space-separated token; for example, the line "a b 12.5
                // c" has four tokens, and index 2 gives 12.5. A token that cannot be parsed throws
                // into the catch below.
                if (output.contains(StringDecoder2.decode("", ""))) {
                    // second-to-last space-separated token, with a marker removed
                    lastValue = Double.parseDouble(output.split(" ")[output.split(" ").length - 2].replace(StringDecoder2.decode("", ""), ""));
                }
                if (output.startsWith(StringDecoder2.decode("", ""))) {
                    // Uses the fifth field; a line with fewer fields throws
                    // ArrayIndexOutOfBoundsException, which is caught below and leaves finalValue
                    // at 0.
                    finalValue = Double.parseDouble(output.split(StringDecoder2.decode("", ""))[4]);
                    break;
                }
            }

            // Also reached after the break, so the process is waited for before the reader is
            // closed.
            process.waitFor();
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set outside the try, so isFinished turns true even after an exception.
        finished = true;
    }

    public double getFinalValue() { return finalValue; }

    public double getLastValue() { return lastValue; }

    public boolean isFinished() { return finished; }

}

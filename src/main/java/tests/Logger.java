/*
 * Writes log lines to files, reusing one buffered PrintWriter per file name. The writers live in a
 * static map shared by every Logger. Each constructor call registers a shutdown hook that closes
 * all of them, which flushes buffered lines to disk.
 */
package tests;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

public class Logger {
    private static final HashMap<String, PrintWriter> writers = new HashMap<String, PrintWriter>();

	public Logger() {
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				System.err.println("Closing log writers ...");
				for (PrintWriter writer : writers.values()) {
					writer.close();
				}
			}
		});
	}

    public PrintWriter getPrintWriter(String fileName) throws IOException {
        PrintWriter writer = null;

        if (writers.containsKey(fileName)) {
            writer = writers.get(fileName);

        } else {
            // FileWriter truncates an existing file, but only on the first request for that name,
            // because later calls reuse the cached writer.
            writer = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
            writers.put(fileName, writer);
        }

        return writer;
    }

    public void log(String fileName, String line) {
        try {
            getPrintWriter(fileName).println(line);
        } catch (IOException ioe) {
            // Wrapping the IOException lets callers of log skip declaring checked exceptions.
            throw new RuntimeException(ioe);
        }
    }
}

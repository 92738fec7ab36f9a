package com.syderix;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Writes the scanner input file that the stand-ins in stubs/ read (surefire sets SCANNER_INPUT).
 */
public final class ScannerInput {

    private ScannerInput() {
    }

    public static void write(String... lines) throws IOException {
        Files.write(Paths.get(System.getenv("SCANNER_INPUT")), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }
}

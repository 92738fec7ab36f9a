/*
 * Stand-in for the Zebra scan engine SDK's ZebraScanner (vendor code that no registry serves; a
 * plain stand-in for the engine, not a decoder). It keeps the parameters it is given, and each
 * decode reads the next barcode the engine "sees" from the scanner input file: the file named by
 * the environment variable SCANNER_INPUT, one barcode a line, its symbology number, one space,
 * then its data. Each instance keeps its own place in the file; past the last line a decode
 * times out.
 */
package com.zebra.zebrascanner;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZebraScanner {

    public interface DecodeCallback {
        void onDecodeComplete(int symbology, int length, byte[] data, ZebraScanner reader);

        void onEvent(int event, int data1, byte[] data2, ZebraScanner reader);
    }

    private final Map<Integer, Integer> parameters = new HashMap<>();
    private DecodeCallback callback;
    private int nextLine = 0;
    private byte[] lastDecoded;

    public int openScanner(int readerId) {
        return 0;
    }

    public int sdlApiSetNumParameter(int paramNum, int paramVal) {
        parameters.put(paramNum, paramVal);
        return 0;
    }

    public int sdlApiGetNumParameter(int paramNum) {
        Integer value = parameters.get(paramNum);
        return value == null ? -1 : value;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports the next line of the scanner input file to the callback, or a timeout (length 0)
     * once the file has no more lines.
     */
    public int sdlApiStartDecode() throws IOException {
        String path = System.getenv("SCANNER_INPUT");
        List<String> lines = path == null || !Files.exists(Paths.get(path))
                ? List.of() : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
        int symbology = 0;
        byte[] data = new byte[0];
        if (nextLine < lines.size()) {
            String line = lines.get(nextLine++);
            int space = line.indexOf(' ');
            symbology = Integer.parseInt(line.substring(0, space));
            data = line.substring(space + 1).getBytes(StandardCharsets.UTF_8);
            lastDecoded = data;
        }
        if (callback != null) {
            callback.onDecodeComplete(symbology, data.length, data, this);
        }
        return 0;
    }

    public int sdlApiStopDecode() {
        return 0;
    }

    public int sdlApiClose() {
        return 0;
    }

    /**
     * The stand-in has no camera: the "image" is the bytes of the last barcode decoded.
     */
    public byte[] sdlApiGetLastDecImage() {
        return lastDecoded;
    }
}

/*
 * Reads a whole text file into one string using the platform default charset.
 */
package com.cyterix.lib_base_java.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {

    /**
     * Reads a text file; returns "" when it cannot be read, never null.
     */
    public static String getFileContent(File file) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a \n, so any non-empty result ends with one.
                content.append(line).append("\n");
            }
        } catch (IOException e) {
            // If reading fails partway, the lines read before the failure are returned.
            e.printStackTrace();
        }
        return content.toString();
    }
}

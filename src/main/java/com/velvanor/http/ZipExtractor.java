package com.velvanor.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    private File targetDir;

    public static void extract(File targetDir, InputStream input) throws IOException {
        new ZipExtractor(targetDir).extractAll(input);
    }

    private ZipExtractor(File targetDir) {
        this.targetDir = targetDir;
    }

    private void extractAll(InputStream input) throws IOException {
        final ZipInputStream zipIn = new ZipInputStream(input);

        try {
            ZipEntry entry;

            while ((entry = zipIn.getNextEntry()) != null) {
                extractEntry(zipIn, entry);
            }

        } finally {
            zipIn.close();
        }
    }

    private void extractEntry(ZipInputStream input, ZipEntry entry) throws IOException {
        final String fileName = entry.getName();
        final File outFile = new File(this.targetDir, fileName);

        // skip entries that would resolve outside the target directory
        final String targetPath = this.targetDir.getCanonicalPath() + File.separator;
        if ( ! outFile.getCanonicalPath().startsWith(targetPath)) {
            return;
        }

        if (entry.isDirectory()) {
            if ( ! outFile.isDirectory()) {
                outFile.mkdir();
            }

        } else {
            final FileOutputStream output = new FileOutputStream(outFile);
            final int bufferLen = 1024;
            final byte[] buffer = new byte[bufferLen];
            int size = 0;

            try {
                while ((size = input.read(buffer)) != -1) {
                    output.write(buffer, 0, size);
                }

            } finally {
                output.close();
            }
        }
    }
}

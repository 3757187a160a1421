/*
 * Reads whole text files into a StringBuilder and writes strings to files, replacing their
 * content. Both wrap an IOException in a RuntimeException, so callers get an unchecked failure
 * rather than a false or null result.
 */
package com.garvarel.library.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * 文件读写
 */
public class FileUtils {

    /**
     * 读取文件内容
     *
     * @param filePath    文件路径
     * @param charsetName 编码
     * @return 文件内容，文件不存在时为 null
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        // A directory also counts as missing and gives null.
        if (!file.isFile()) {
            return null;
        }
        StringBuilder content = new StringBuilder();
        // The reader is closed on every path; an unknown charset name raises
        // UnsupportedEncodingException, an IOException, which is wrapped below.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charsetName)) {
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                content.append(buffer, 0, len);
            }
            return content;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
    }

    /**
     * 写入文件（覆盖原内容，UTF-8）
     *
     * @param filePath 文件路径
     * @param content  内容
     * @return 是否写入成功
     */
    public static boolean writeFile(String filePath, String content) {
        if (content == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if it fails, opening the stream throws and the
            // error is wrapped.
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
    }
}

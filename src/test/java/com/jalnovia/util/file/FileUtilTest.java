/*
 * Covers FileUtil's name splitting, unused-name creation, deletion, appending and copying against
 * a temporary folder. The cases fix its edge rules: the last dot splits the name from the
 * extension, and a leading dot is not an extension. Existing-file checks apply unless switched
 * off. Deleting an already missing path still reports success, and copying creates the target's
 * parent folders.
 */
package com.jalnovia.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void splitsNameAndExtension() throws IOException {
        // Only the last dot splits, and surrounding spaces are trimmed before splitting.
        assertArrayEquals(new String[] { "report.final", "pdf" }, FileUtil.getFileNameAndExt("report.final.pdf"));
        assertArrayEquals(new String[] { "report", "pdf" }, FileUtil.getFileNameAndExt(" report.pdf "));
        // A name whose only dot is at the start, such as .profile, has no extension.
        assertArrayEquals(new String[] { ".profile", "" }, FileUtil.getFileNameAndExt(".profile"));
        assertArrayEquals(new String[] { "", "" }, FileUtil.getFileNameAndExt(""));
        File file = tmp.newFile("a.b.txt");
        assertArrayEquals(new String[] { "a.b", "txt" }, FileUtil.getFileNameAndExt(file));
        File missing = new File(tmp.getRoot(), "gone.txt");
        // For a File that does not exist the split gives empty parts, while passing false still
        // splits its name.
        assertArrayEquals(new String[] { "", "" }, FileUtil.getFileNameAndExt(missing));
        assertArrayEquals(new String[] { "gone", "txt" }, FileUtil.getFileNameAndExt(missing, false));
    }

    @Test
    public void createsUnusedFileName() throws IOException {
        File dir = new File(tmp.getRoot(), "new/dir");
        // Names are built from prefix, separator, counter and extension; the counter starts at 0
        // and the missing folder is created.
        File first = FileUtil.createNewFile(dir, "log", "_", "txt");
        assertEquals(new File(dir, "log_0.txt").getAbsoluteFile(), first);
        assertTrue(dir.isDirectory());
        // The method only picks a name, so the file still has to be created here.
        assertTrue(first.createNewFile());
        // Once log_0.txt exists the counter moves on to 1.
        assertEquals("log_1.txt", FileUtil.createNewFile(dir, "log", "_", "txt").getName());
        // Null parts fall back to new_file with no separator, and a null extension still leaves
        // the trailing dot.
        assertEquals("new_file0.", FileUtil.createNewFile(dir, null, null, null).getName());
    }

    @Test
    public void deletesFilesAndTrees() throws IOException {
        File dir = tmp.newFolder("tree");
        new File(dir, "sub").mkdir();
        assertTrue(new File(dir, "sub/leaf.txt").createNewFile());
        File file = tmp.newFile("plain.txt");
        // deleteFile refuses a directory and deleteDir refuses a plain file, while delete handles
        // both and removes a non-empty tree.
        assertFalse(FileUtil.deleteFile(dir));
        assertFalse(FileUtil.deleteDir(file));
        assertTrue(FileUtil.delete(file));
        assertTrue(FileUtil.delete(dir));
        assertFalse(FileUtil.exist(dir));
        // Deleting a path that is already gone still returns true.
        assertTrue(FileUtil.delete(dir));
    }

    @Test
    public void appendsText() throws IOException {
        File file = new File(tmp.getRoot(), "log.txt");
        assertTrue(FileUtil.appendWrite(file.getPath(), "one"));
        assertTrue(FileUtil.appendWrite(file.getPath(), ",two"));
        assertEquals("one,two", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Appending to a directory path gives false instead of throwing.
        assertFalse(FileUtil.appendWrite(tmp.getRoot().getPath(), "x"));
    }

    @Test
    public void copiesFileMakingFolders() throws IOException {
        File source = tmp.newFile("src.bin");
        // 2500 bytes cycling through all 256 values, including the negative ones past 127, check
        // that the copy is byte-exact.
        byte[] data = new byte[2500];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        Files.write(source.toPath(), data);
        File target = new File(tmp.getRoot(), "a/b/copy.bin");
        assertTrue(FileUtil.copyFile(source.getPath(), target.getPath()));
        assertArrayEquals(data, Files.readAllBytes(target.toPath()));
        // A blank source path and a source that does not exist both give false.
        assertFalse(FileUtil.copyFile(" ", target.getPath()));
        assertFalse(FileUtil.copyFile(new File(tmp.getRoot(), "none").getPath(), target.getPath()));
    }
}

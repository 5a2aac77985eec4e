/*
 * Handles file-system chores: null-safe existence checks, splitting names into base and extension,
 * picking an unused numbered file name, recursive deletion, appending text and copying a file in
 * chunks. The delete methods treat a missing path as already deleted, while copyFile reports
 * problems through PrintUtil and returns false.
 */
package com.jalnovia.util.file;

import com.jalnovia.util.common.PrintUtil;
import com.jalnovia.util.common.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static boolean exist(File file) {
        if (file != null && file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Splits at the last dot, and a dot in first position does not count, so "report.tar.gz" gives
     * {"report.tar", "gz"} and ".profile" gives {".profile", ""}. With checkExist set, a missing
     * or null file leaves both parts empty; without it, the file must be non-null.
     */
    public static String[] getFileNameAndExt(File file, boolean checkExist) {
        String[] result = { "", "" };
        if ((checkExist && exist(file)) || (!checkExist)) {
            String tempName = file.getName();
            int extPos = tempName.lastIndexOf(".");
            result[0] = extPos > 0 ? tempName.substring(0, extPos) : tempName;
            result[1] = extPos > 0 ? tempName.substring(extPos + 1) : "";
        }
        return result;
    }

    public static String[] getFileNameAndExt(File file) {
        return getFileNameAndExt(file, true);
    }

    public static String[] getFileNameAndExt(String fileName) {
        String[] result = { "", "" };
        if (!StringUtil.isEmpty(fileName)) {
            fileName = StringUtil.clear(fileName);
            // Same split rule as the File overload, applied to the name after StringUtil.clear.
            int extPos = fileName.lastIndexOf(".");
            result[0] = extPos > 0 ? fileName.substring(0, extPos) : fileName;
            result[1] = extPos > 0 ? fileName.substring(extPos + 1) : "";
        }
        return result;
    }

    public static File createNewFile(File dir, String prefix, String connector, String ext) {
        if (dir == null) return null;
        boolean hasDir = false;
        if (!dir.exists()) {
            // Returns null when the directory is missing and cannot be created.
            hasDir = dir.mkdirs();
        } else {
            hasDir = true;
        }
        if (!hasDir) return null;
        if (prefix == null || "".equals(prefix)) prefix = "new_file";
        if (connector == null) connector = "";
        if (ext == null) ext = "";
        int suffix = 0;
        File result = null;
        // Counts up from 0 until a free name is found: prefix "log", connector "_" and ext "txt"
        // with log_0.txt taken gives log_1.txt. Only the path is chosen, not created, and a null
        // or empty ext still leaves a trailing dot.
        while (true) {
            File tempFile = new File(dir.getAbsolutePath() + File.separator + prefix + connector + suffix + "." + ext);
            if (tempFile != null && !tempFile.exists()) {
                result = tempFile;
                break;
            }
            suffix++;
        }
        return result;
    }

    public static boolean delete(File file) {
        if (exist(file)) {
            if (file.isFile()) {
                return deleteFile(file);
            }
            return deleteDir(file);
        }
        // A missing or null path counts as already deleted.
        return true;
    }

    public static boolean deleteFile(File file) {
        if (exist(file)) {
            if (file.isFile()) {
                return file.delete();
            }
            // A directory passed here is refused with false.
            return false;
        }
        return true;
    }

    public static boolean deleteDir(File dir) {
        if (exist(dir)) {
            if (dir.isDirectory()) {
                File[] childrenFiles = dir.listFiles();
                if (childrenFiles == null || childrenFiles.length == 0) {
                    return dir.delete();
                }
                boolean delChildSuccess = true;
                for (int i = 0; i < childrenFiles.length; i++) {
                    // Recursion goes through delete, so nested directories are emptied depth
                    // first. Once one child fails, && short-circuits, so the remaining children
                    // are left in place and the directory itself is kept.
                    delChildSuccess = delChildSuccess && delete(childrenFiles[i]);
                }
                if (delChildSuccess) {
                    return dir.delete();
                }
                return false;
            }
            return false;
        }
        return true;
    }


    public static boolean appendWrite(String fileName, String content) {
        try {
            // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean copyFile(String sourcePath, String targetPath) {
        if (StringUtil.isEmpty(sourcePath) || StringUtil.isEmpty(targetPath)) {
            PrintUtil.print("文件路径错误！");
            return false;
        }
        int byteRead = 0;
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        if (!sourceFile.isFile() || !sourceFile.exists()) {
            PrintUtil.print("源文件不存在！");
            return false;
        }
        // An existing target is removed first and missing parent directories are created before
        // the copy starts.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            InputStream inputStream = new FileInputStream(sourceFile);
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1000]; //读写缓存
            while ((byteRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, byteRead);
            }
            inputStream.close();
            outputStream.close();
            // Success is judged only by matching file lengths after both streams are closed.
            if (targetFile.length() == sourceFile.length()) {
                return true;
            } else {
                PrintUtil.print("复制后的文件大小不一致！");
                return false;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }
}

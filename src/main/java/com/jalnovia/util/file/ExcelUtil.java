/*
 * Reads and writes .xls workbooks through the JXL library, turning sheets into string grids and
 * back. Reading opens a sheet by zero-based index and copies each cell's text into a
 * rows-by-columns array, optionally skipping leading title rows. Writing takes parallel lists
 * matched by index, one sheet name, title and data grid per sheet, and puts any title in row 0
 * with the data below it. Failures are printed and reported as null, an empty array or false
 * rather than thrown.
 */
package com.jalnovia.util.file;

import com.jalnovia.util.common.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtil {

    /**
     * Returns null when the file cannot be opened or is not a readable workbook.
     */
    public static String[] getAllSheet(File excelFile) {
        Workbook workbook = null;
        String[] sheetNames = null;
        try {
            workbook = Workbook.getWorkbook(excelFile);
            sheetNames = workbook.getSheetNames();
        } catch (IOException e) {
            e.printStackTrace();
            sheetNames = null;
        } catch (BiffException e) {
            e.printStackTrace();
            sheetNames = null;
        }
        return sheetNames;
    }

    public static String[][] readAllData(File excelFile, int sheetNum, boolean hasTitleRow, int titleRowCount) {
        //用于接收返回的二维数组，如果入参不正常或读取excel文件抛出异常这个二维数组将为空的二维数组
        String[][] data = new String[0][0];
        if (hasTitleRow && titleRowCount < 0) { //若入参中hasTitleRow为真且titleRowCount小于0，则入参不正确，返回data
            return data;
        }
        // A null or missing file never reaches the try and also returns the 0 by 0 array.
        if (excelFile != null && excelFile.exists()) { //如果入参中excelFile不为空且确实存在
            try {
                Workbook workbook = Workbook.getWorkbook(excelFile);
                //读取指定的sheet页
                Sheet sheet = workbook.getSheet(sheetNum);
                //根据参数设置数据数组的行数和列数
                data = hasTitleRow ? new String[Math.max(sheet.getRows() - titleRowCount, 0)][sheet.getColumns()] : new String[sheet.getRows()][sheet.getColumns()];
                for (int i = 0; i < sheet.getRows(); i++) { //遍历行
                    // Title rows are skipped here, so when titleRowCount reaches or exceeds the
                    // row count nothing is written into the empty array.
                    if (hasTitleRow && i < titleRowCount) continue;
                    for (int j = 0; j < sheet.getColumns(); j++) {//遍历列(遍历第i行的所有列)
                        Cell cell = sheet.getCell(j, i);
                        if (hasTitleRow) {
                            //将遍历到的内容放入到二位数组中
                            data[i - titleRowCount][j] = cell.getContents();
                        } else {
                            data[i][j] = cell.getContents();
                        }
                    }
                }
                workbook.close(); //关闭
            } catch (IOException e) {
                e.printStackTrace();
                data = new String[0][0]; //重置为空二维数组
            } catch (BiffException | IndexOutOfBoundsException e) { //IndexOutOfBoundsException：sheetNum不存在
                e.printStackTrace();
                data = new String[0][0]; //重置为空二维数组
            }
        }
        return data;
    }

    public static boolean export(File outputFile, String sheetName, String[] title, String[][] exportData) {
        List<String> sheetNameList = new ArrayList<>();
        List<String[]> titleList = new ArrayList<>();
        List<String[][]> exportDataList = new ArrayList<>();
        sheetNameList.add(sheetName); //加入sheet名
        titleList.add(title); //加入title
        exportDataList.add(exportData); //加入导出数据

        // Wraps the single sheet in one-element lists, so the result and failure rules are those
        // of the list overload.
        return export(outputFile, sheetNameList, titleList, exportDataList);
    }

    public static boolean export(File outputFile, List<String> sheetNameList, List<String[]> titleList, List<String[][]> exportDataList) {
        boolean result = false;
        boolean allCellsAdded = true;
        FileOutputStream fos = null;
        WritableWorkbook wwb = null;
        try {
            // Opening the stream creates or truncates the target file, so the old contents are
            // gone even when no sheet gets written.
            fos = new FileOutputStream(outputFile);
            // 创建可写入的Excel工作簿
            wwb = Workbook.createWorkbook(fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fos = null;
        } catch (IOException e) {
            e.printStackTrace();
            wwb = null;
        }
        // Nothing is written and the result stays false when the stream or workbook could not be
        // created or sheetNameList is null; the number of sheets follows sheetNameList alone.
        if (fos != null && wwb != null && sheetNameList != null) {
            for (int n = 0; n < sheetNameList.size(); n++) {
                String sheetName = sheetNameList.get(n);
                if (StringUtil.isEmpty(sheetName)) { //若sheetName为空，默认自定义sheetName
                    // Default names are 1-based, so a blank first sheet name becomes "Sheet1".
                    sheetName = "Sheet" + (n + 1);
                }
                // 创建sheetName的工作表
                WritableSheet ws = wwb.createSheet(StringUtil.clear(sheetName), n);
                WritableCellFormat wcf = new WritableCellFormat();
                int titleRow = 0;
                String[] title = null; //定义title
                // titleList and exportDataList may be shorter than sheetNameList; sheets beyond
                // their length simply get no title or no data.
                if (titleList != null && titleList.size() > n) {
                    title = titleList.get(n);
                }
                if (title != null && title.length > 0) { //若title不为空且长度大于0
                    // titleRow becomes 1 only when a non-empty title exists, and it pushes every
                    // data row down by one.
                    titleRow++;
                    for (int i = 0; i < title.length; i++) {
                        try {
                            // 在 Label 对象的构造函数中:
                            // 第一个参数列；第二个参数表示行；第三个参数表示字符串
                            ws.addCell(new Label(i, 0, title[i], wcf));
                        } catch (WriteException e) {
                            allCellsAdded = false;
                            // A failed cell is skipped so the remaining cells still get written,
                            // but the export as a whole then reports false.
                            continue;
                        }
                    }
                }
                String[][] exportData = null;
                if (exportDataList != null && exportDataList.size() > n) {
                    exportData = exportDataList.get(n);
                }
                if (exportData != null && exportData.length > 0) { //如果exportData不为空
                    for (int i = 0; i < exportData.length; i++) {
                        String[] dataRow = exportData[i]; //读取每一行
                        // A null or empty data row is skipped without renumbering, so it leaves a
                        // blank row in the sheet at its index.
                        if (dataRow == null || dataRow.length <= 0) {//若dataRow为空
                            continue;
                        }
                        for (int j = 0; j < exportData[i].length; j++) {
                            try {
                                // 在 Label 对象的构造函数中:
                                // 第一个参数列；第二个参数表示行；第三个参数表示字符串
                                ws.addCell(new Label(j, i + titleRow, exportData[i][j], wcf));
                            } catch (WriteException e) {
                                allCellsAdded = false;
                                continue;
                            }
                        }
                    }
                }
            }

            try {
                // 将这个可写的 Workbook -> xls
                wwb.write();
                // True only if the workbook was written and every cell was added.
                result = allCellsAdded;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (wwb != null) {
            try {
                wwb.close();
                wwb = null;
            } catch (IOException e) {
                e.printStackTrace();
                wwb = null;
            } catch (WriteException e) {
                e.printStackTrace();
                wwb = null;
            } finally {
                wwb = null;
            }
        }
        if (fos != null) {
            try {
                fos.close();
                fos = null;
            } catch (IOException e) {
                e.printStackTrace();
                fos = null;
            } finally {
                fos = null;
            }
        }
        return result;
    }
}

/*
 * Runs a short demo in a fresh temporary folder. It exports two rows to an .xls sheet and reads
 * the sheet names and data back, shifts two date texts, and round-trips a map through JSON. It
 * then shrinks a blank 200x100 PNG to width 50 and finally deletes the folder with everything in
 * it.
 */
import com.jalnovia.util.common.DateUtil;
import com.jalnovia.util.file.ExcelUtil;
import com.jalnovia.util.file.FileUtil;
import com.jalnovia.util.file.ImageUtil;
import com.jalnovia.util.json.JSONUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 示例：调用几个工具类并打印结果
 */
public class Example {
    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("jalnovia-example").toFile();

        File xls = new File(dir, "people.xls");
        String[][] rows = { { "Ann", "30" }, { "Bob", "41" } };
        System.out.println("export: " + ExcelUtil.export(xls, "people", new String[] { "name", "age" }, rows));
        System.out.println("sheets: " + Arrays.toString(ExcelUtil.getAllSheet(xls)));
        // With the header flag true and start row 1, this gives back only the two data rows,
        // without the name/age title row.
        System.out.println("data:   " + Arrays.deepToString(ExcelUtil.readAllData(xls, 0, true, 1)));

        System.out.println("2024-02-10 month last day: " + DateUtil.getMonthLastDay("2024-02-10"));
        // The arguments add days, hours, minutes and seconds: 23:00 on Jan 31 plus 1 day is Feb 1
        // 23:00, and plus 2 hours gives 2022-02-02 01:00:00.
        System.out.println("2022-01-31 23:00:00 + 1 day 2 hours: " + DateUtil.add("2022-01-31 23:00:00", 1, 2, 0, 0));

        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("name", "Ann");
        map.put("age", 30);
        String json = JSONUtil.generateJSON(map);
        System.out.println("json:   " + json + " -> " + JSONUtil.readObject(json, Map.class));

        File png = new File(dir, "pic.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        // zoomToWidth returns the file it wrote, and reading it back shows the 2:1 ratio kept, so
        // 200x100 becomes 50x25.
        BufferedImage zoomed = ImageIO.read(ImageUtil.zoomToWidth(png, new File(dir, "pic.jpg"), 50));
        System.out.println("picture 200x100 to width 50: " + zoomed.getWidth() + "x" + zoomed.getHeight());
        FileUtil.delete(dir);
    }
}

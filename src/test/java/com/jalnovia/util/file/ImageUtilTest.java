/*
 * Checks ImageUtil's scaling calls against a blank 200x100 PNG made fresh before each test.
 * Results are read back with a helper that reports the detected format and size, which shows each
 * output is JPEG even when named .png. With a null target the output lands beside the source, as
 * pic_0.png here. Sizes keep the 2:1 ratio, and a missing or undecodable source gives null.
 */
package com.jalnovia.util.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File png;

    @Before
    public void makePicture() throws IOException {
        png = new File(tmp.getRoot(), "pic.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", png);
    }

    /** 返回“格式 宽x高” */
    private static String read(File file) throws IOException {
        // The format comes from the reader that the bytes select, not from the file name, so a
        // JPEG saved as .png still reads as jpeg.
        ImageInputStream in = ImageIO.createImageInputStream(file);
        try {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // getWidth(0) and getHeight(0) give the size of the first image in the file.
            return reader.getFormatName().toLowerCase() + " " + reader.getWidth(0) + "x" + reader.getHeight(0);
        } finally {
            in.close();
        }
    }

    @Test
    public void zoomsAsJpeg() throws IOException {
        File target = new File(tmp.getRoot(), "w.jpg");
        assertEquals(target, ImageUtil.zoomToWidth(png, target, 50));
        assertEquals("jpeg 50x25", read(target));
        File scaled = ImageUtil.zoomToScale(png, null, 0.5);
        assertEquals("pic_0.png", scaled.getName());
        assertEquals("jpeg 100x50", read(scaled));
        assertEquals("jpeg 80x40", read(ImageUtil.zoomToHeight(png, null, 40)));
        // Fitting 400x400 doubles the picture to 400x200: the width factor 2 is smaller than the
        // height factor 4, so the width limits.
        assertEquals("jpeg 400x200", read(ImageUtil.zoomToWidthHeight(png, null, 400, 400)));
        // A width of 1, where the ratio gives a height of 0.5 pixels, yields null.
        assertNull(ImageUtil.zoomToWidth(png, null, 1));
    }

    @Test
    public void narrowsWithoutEnlarging() throws IOException {
        // narrowToWidthHeight only shrinks: a 400x400 box leaves 200x100 as it is, while for
        // 100x80 the width factor 0.5 beats 0.8, giving 100x50.
        assertEquals("jpeg 200x100", read(ImageUtil.narrowToWidthHeight(png, null, 400, 400)));
        assertEquals("jpeg 100x50", read(ImageUtil.narrowToWidthHeight(png, null, 100, 80)));
    }

    @Test
    public void zoomsNextToABareFileName() throws IOException {
        // A relative File with no parent checks that null-target output still lands in the working
        // directory, beside the source.
        File source = new File("ImageUtilTest.png");
        File zoomed = null;
        try {
            Files.copy(png.toPath(), source.toPath());
            zoomed = ImageUtil.zoomToScale(source, null, 0.5);
            assertEquals("jpeg 100x50", read(zoomed));
            assertEquals(source.getAbsoluteFile().getParentFile(), zoomed.getParentFile());
        } finally {
            // Both files sit in the working directory, outside the temporary folder, so they are
            // removed by hand.
            source.delete();
            if (zoomed != null) zoomed.delete();
        }
    }

    @Test
    public void missingOrUnreadableSourceGivesNull() throws IOException {
        File missing = new File(tmp.getRoot(), "none.png");
        // A scale of 2 is valid, so null comes only from the missing file or from text posing as a
        // PNG.
        assertNull(ImageUtil.zoomToScale(missing, null, 2));
        File text = tmp.newFile("text.png");
        Files.write(text.toPath(), "not a picture".getBytes("UTF-8"));
        assertNull(ImageUtil.zoomToScale(text, null, 2));
        assertNull(ImageUtil.zoomToWidth(text, null, 2));
        assertNull(ImageUtil.zoomToHeight(text, null, 2));
        assertNull(ImageUtil.zoomToWidthHeight(text, null, 2, 2));
        assertNull(ImageUtil.narrowToWidthHeight(text, null, 2, 2));
    }
}

/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec, a non-standard package of old Sun JDKs
 * removed since JDK 7. Only what ImageUtil calls; the encoding is handed on to javax.imageio.ImageIO.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}

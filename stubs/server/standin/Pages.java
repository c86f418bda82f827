package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's web pages (portal.example, app.portal.example, app.helpcenter.example,
 * m.baidu.com): a plain page for each path, titled with its address; /download/<name> answers a
 * file under that name (Content-Disposition), to HEAD as to GET; /img/<name>.png a small PNG (the
 * logos the app loads).
 */
public class Pages implements StandInServer.Site {
    @Override
    public StandInServer.Reply handle(StandInServer.Request request) throws Exception {
        String address = request.host + request.path;
        if (request.path.startsWith("/download/")) {
            String name = request.path.substring("/download/".length());
            StandInServer.Reply reply = new StandInServer.Reply(200, "application/octet-stream",
                    ("file " + name).getBytes(StandardCharsets.UTF_8));
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + name + "\"");
            return reply;
        }
        if (request.path.startsWith("/img/") && request.path.endsWith(".png")) {
            return image("png", 48, 48);
        }
        return StandInServer.Reply.html("<html><head><title>" + address + "</title></head><body><p>"
                + address + "</p></body></html>");
    }

    /** A small image of one colour in the format (png, jpg), of the size. */
    static StandInServer.Reply image(String format, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, 0x51b342);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return new StandInServer.Reply(200, format.equals("png") ? "image/png" : "image/jpeg", bytes.toByteArray());
    }
}

/* Part of the stand-in shop server (see ShopServer): a small parser of multipart/form-data bodies. */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private Multipart() {
    }

    /** Puts each text field into params and each file part into files, under its file name. */
    static void parse(byte[] body, String contentType, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = attr(contentType, "boundary");
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // the first delimiter has no line break before it
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (at >= -2) {
            int start = at + delimiter.length;
            int head = indexOf(body, blank, start);
            int next = indexOf(body, delimiter, start);
            if (start + 1 >= body.length || body[start] == '-' || head < 0 || next < 0 || head > next) {
                return;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + blank.length, next);
            // Parameter names are matched case-sensitively here, while MIME treats them as
            // case-insensitive.
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null) {
                // A repeated field or file name replaces the earlier part here, although
                // multipart/form-data allows several parts with one name.
                files.put(file.isEmpty() ? name : file, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String header, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

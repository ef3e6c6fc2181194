// Stand-in for the bank's server, written for this build (the real server is not available).
// Hand-written minimal PDF documents (statements, receipts, print forms) and small generated PNG
// images (icons, avatars, fine photos). No libraries.
package bankserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Docs {
    private Docs() { }

    private static final int LINES_PER_PAGE = 58;
    private static final int WRAP = 92;

    // ---- PDF ----------------------------------------------------------------------------------

    /** A valid PDF 1.4 with the title and the lines (Helvetica, Cyrillic transliterated). */
    static byte[] pdf(String title, List<String> lines) {
        List<String> wrapped = new ArrayList<>();
        for (String l : lines) {
            String t = l;
            while (t.length() > WRAP) {
                int cut = t.lastIndexOf(' ', WRAP);
                if (cut < 20) cut = WRAP;
                wrapped.add(t.substring(0, cut));
                t = "    " + t.substring(cut).trim();
            }
            wrapped.add(t);
        }
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < Math.max(1, wrapped.size()); i += LINES_PER_PAGE) {
            pages.add(wrapped.subList(i, Math.min(wrapped.size(), i + LINES_PER_PAGE)));
        }
        String footer = "Сформировано " + State.displayDate(State.now()) + " (тестовый сервер банка)";
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages.size(); p++) kids.append(5 + 2 * p).append(" 0 R ");
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objects.add(concat(ascii("<< /Title ("), text(title), ascii(") /Producer (bank stand-in) >>")));
        for (int p = 0; p < pages.size(); p++) {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            write(content, ascii("BT /F1 15 Tf 50 800 Td ("), text(title), ascii(") Tj ET\n"));
            write(content, ascii("BT /F1 10 Tf 13 TL 50 775 Td\n"));
            for (String line : pages.get(p)) write(content, ascii("("), text(line), ascii(") Tj T*\n"));
            write(content, ascii("ET\nBT /F1 8 Tf 50 30 Td ("), text(footer + "   " + (p + 1) + "/" + pages.size()), ascii(") Tj ET\n"));
            byte[] stream = content.toByteArray();
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (6 + 2 * p) + " 0 R >>"));
            objects.add(concat(ascii("<< /Length " + stream.length + " >>\nstream\n"), stream, ascii("\nendstream")));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, new byte[]{'%', 'P', 'D', 'F', '-', '1', '.', '4', '\n', '%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3, '\n'});
        int[] offsets = new int[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            offsets[i] = out.size();
            write(out, ascii((i + 1) + " 0 obj\n"), objects.get(i), ascii("\nendobj\n"));
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, ascii(sb.toString()));
        return out.toByteArray();
    }

    private static final String[] CYR = {"a", "b", "v", "g", "d", "e", "zh", "z", "i", "y", "k", "l", "m", "n", "o", "p", "r", "s",
            "t", "u", "f", "kh", "ts", "ch", "sh", "shch", "", "y", "'", "e", "yu", "ya"};

    private static final Map<Character, Integer> WIN = Map.of('«', 0xAB, '»', 0xBB, '–', 0x96, '—', 0x97, '×', 0xD7,
            '³', 0xB3, '·', 0xB7, '€', 0x80, '"', 0x22, '’', 0x92);

    /** PDF string bytes (WinAnsi): Cyrillic transliterated, ( ) \ escaped. */
    static byte[] text(String s) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (char ch : s.toCharArray()) {
            String rep = null;
            int code = -1;
            if (ch >= 'а' && ch <= 'я') rep = CYR[ch - 'а'];
            else if (ch >= 'А' && ch <= 'Я') {
                String r = CYR[ch - 'А'];
                rep = r.isEmpty() ? r : Character.toUpperCase(r.charAt(0)) + r.substring(1);
            } else if (ch == 'ё') rep = "e";
            else if (ch == 'Ё') rep = "E";
            else if (ch == '№') rep = "No.";
            else if (ch == '→') rep = "->";
            else if (WIN.containsKey(ch)) code = WIN.get(ch);
            else if (ch == '(' || ch == ')' || ch == '\\') rep = "\\" + ch;
            else if (ch >= 32 && ch < 127) code = ch;
            else if (ch >= 160 && ch < 256) code = ch;
            else rep = "?";
            if (rep != null) write(b, rep.getBytes(StandardCharsets.ISO_8859_1));
            else b.write(code);
        }
        return b.toByteArray();
    }

    private static byte[] ascii(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        write(b, parts);
        return b.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[]... parts) {
        for (byte[] p : parts) out.write(p, 0, p.length);
    }

    // ---- PNG ----------------------------------------------------------------------------------

    /** A size × size RGB PNG: a colour derived from the key, with a lighter disc in the middle. */
    static byte[] png(String key, int size) {
        int h = key.hashCode();
        int r = 60 + (h & 0x7f), g = 60 + ((h >> 7) & 0x7f), bl = 60 + ((h >> 14) & 0x7f);
        byte[] raw = new byte[size * (size * 3 + 1)];
        int i = 0;
        double c = (size - 1) / 2.0, rad = size * 0.32;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                boolean disc = (x - c) * (x - c) + (y - c) * (y - c) <= rad * rad;
                raw[i++] = (byte) (disc ? 255 - (255 - r) / 3 : r);
                raw[i++] = (byte) (disc ? 255 - (255 - g) / 3 : g);
                raw[i++] = (byte) (disc ? 255 - (255 - bl) / 3 : bl);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, (byte) (size >> 8), (byte) size, 0, 0, (byte) (size >> 8), (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = ascii(type);
        write(out, new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        write(out, t, data, new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}

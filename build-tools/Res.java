// Build step (JDK only): unpacks the AARs, runs aapt over the app's and AARs' res, swaps type ids 0x01 (attr) and 0x02 (anim), writes R.java and Robolectric's test config.
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Res {
    public static void main(String[] a) throws Exception {
        Path t = Paths.get(a[0]).toAbsolutePath(), manifest = Paths.get(a[2]).toAbsolutePath(), assets = Paths.get(a[3]);
        Path classes = t.resolve("classes"), aarRes = t.resolve("aar-res"), gen = t.resolve("r-tmp"), apk = t.resolve("resources.apk");
        delete(aarRes);
        delete(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", a[1]));
        Set<String> packages = new TreeSet<>(Set.of("com.umeng.umcrash"));
        for (Path aar : list(t.resolve("aar"))) {
            Path res = aarRes.resolve(aar.getFileName().toString()).resolve("res");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) unjar(z.getInputStream(e), classes);
                    else if (n.startsWith("res/") && !e.isDirectory()) copy(z.getInputStream(e), res.resolve(n.substring(4)));
                }
                ZipEntry r = z.getEntry("R.txt");
                if (r != null && r.getSize() != 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes()));
                    if (m.find()) packages.add(m.group(1));
                }
            }
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        for (Path aar : list(t.resolve("test-aar")))
            try (ZipFile z = new ZipFile(aar.toFile())) { unjar(z.getInputStream(z.getEntry("classes.jar")), t.resolve("test-classes")); }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(), "-F", apk.toString()));
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        swapApk(apk);
        Path out = t.resolve("generated-sources/r");
        Pattern id = Pattern.compile("0x7f0([12])([0-9a-f]{4})");
        for (Path java : list(gen)) {
            String s = id.matcher(Files.readString(java)).replaceAll(m -> "0x7f0" + (m.group(1).equals("1") ? "2" : "1") + m.group(2));
            Path dest = out.resolve(gen.relativize(java));
            if (!Files.exists(dest) || !Files.readString(dest).equals(s)) {
                Files.createDirectories(dest.getParent());
                Files.writeString(dest, s);
            }
        }
        Path config = t.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=com.belsario.newxjjc\n");
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }

    static void copy(InputStream in, Path dest) throws IOException {
        Files.createDirectories(dest.getParent());
        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
    }

    // Unpacks a jar's classes, leaving out the libraries' R classes (aapt writes those) and META-INF; unchanged files are not rewritten.
    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.startsWith("META-INF/") || n.matches("(.*/)?R(\\$.*)?\\.class")) continue;
            Path dest = dir.resolve(n);
            if (Files.exists(dest) && Files.size(dest) == e.getSize()) continue;
            copy(z, dest);
            Files.setLastModifiedTime(dest, e.getLastModifiedTime());
        }
    }

    static void swapApk(Path apk) throws IOException {
        Map<ZipEntry, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile z = new ZipFile(apk.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) entries.put(e, z.getInputStream(e).readAllBytes());
        }
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (Map.Entry<ZipEntry, byte[]> x : entries.entrySet()) {
                ByteBuffer b = ByteBuffer.wrap(x.getValue()).order(ByteOrder.LITTLE_ENDIAN);
                if (x.getKey().getName().equals("resources.arsc")) arsc(b);
                else if (b.limit() > 8 && b.getInt(0) == 0x00080003) xml(b);
                ZipEntry e = new ZipEntry(x.getKey().getName());
                e.setMethod(x.getKey().getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(x.getValue());
                    e.setSize(x.getValue().length);
                    e.setCrc(crc.getValue());
                }
                out.putNextEntry(e);
                out.write(x.getValue());
            }
        }
    }

    static int swap(int id) {
        int type = id >>> 16;
        return type == 0x7f01 || type == 0x7f02 ? id ^ 0x30000 : id;
    }

    // A Res_value at pos: references and attribute references (plain or dynamic) are swapped.
    static void value(ByteBuffer b, int pos) {
        int type = b.get(pos + 3);
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(pos + 4, swap(b.getInt(pos + 4)));
    }

    static void arsc(ByteBuffer b) {
        for (int p = b.getShort(2); p < b.limit(); p += b.getInt(p + 4)) {
            if (b.getShort(p) != 0x0200) continue;
            int typeStrings = p + b.getInt(p + 268);
            for (int c = p + b.getShort(p + 2); c < p + b.getInt(p + 4); c += b.getInt(c + 4)) {
                int kind = b.getShort(c);
                if (c == typeStrings) {
                    int first = b.getInt(c + 28);
                    b.putInt(c + 28, b.getInt(c + 32));
                    b.putInt(c + 32, first);
                } else if (kind == 0x0202 || kind == 0x0201) {
                    int id = b.get(c + 8);
                    if (id == 1 || id == 2) b.put(c + 8, (byte) (3 - id));
                    if (kind == 0x0202) continue;
                    int count = b.getInt(c + 12), start = c + b.getInt(c + 16);
                    for (int i = 0; i < count; i++) {
                        int off = b.getInt(c + b.getShort(c + 2) + 4 * i);
                        if (off == -1) continue;
                        int e = start + off, size = b.getShort(e);
                        if ((b.getShort(e + 2) & 1) == 0) { value(b, e + size); continue; }
                        b.putInt(e + 8, swap(b.getInt(e + 8)));
                        for (int m = e + size, n = b.getInt(e + 12); n > 0; n--, m += 12) {
                            b.putInt(m, swap(b.getInt(m)));
                            value(b, m + 4);
                        }
                    }
                }
            }
        }
    }

    static void xml(ByteBuffer b) {
        for (int c = b.getShort(2); c < b.limit(); c += b.getInt(c + 4)) {
            int kind = b.getShort(c);
            if (kind == 0x0180) for (int i = c + 8; i < c + b.getInt(c + 4); i += 4) b.putInt(i, swap(b.getInt(i)));
            else if (kind == 0x0102) {
                int ext = c + b.getShort(c + 2), step = b.getShort(ext + 10);
                for (int i = 0, at = ext + b.getShort(ext + 8); i < b.getShort(ext + 12); i++, at += step) value(b, at + 12);
            }
        }
    }
}

// Build step (JDK only): unpacks the AARs, runs aapt over the app's and AARs' res, writes R.java and Robolectric's test config.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs in a fixed order. It clears the last run's AAR res copies and generated sources, then
 * unpacks each AAR, collects the packages of AARs that declare resource symbols, and calls aapt
 * once over every res folder. It copies the R sources aapt writes into generated-sources/r only
 * when their text changed. Last, it writes the properties Robolectric reads to find the manifest,
 * the resource APK and the R package. The arguments are, in order: target dir, app res dir,
 * manifest, assets dir.
 */
public class Res {
    public static void main(String[] a) throws Exception {
        Path t = Paths.get(a[0]).toAbsolutePath(), manifest = Paths.get(a[2]).toAbsolutePath(), assets = Paths.get(a[3]);
        Path classes = t.resolve("classes"), aarRes = t.resolve("aar-res"), gen = t.resolve("r-tmp"), apk = t.resolve("resources.apk");
        // Both are wiped so that res or R sources from an AAR removed since the last run cannot
        // linger.
        delete(aarRes);
        delete(gen);
        Files.createDirectories(gen);
        // The app's res is the first -S, and aapt gives the leftmost match precedence, so app
        // resources override AAR ones with the same name. --auto-add-overlay lets the later
        // folders add names the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", a[1]));
        // Sorted and deduplicated: two AARs sharing a package give one entry, and the joined list
        // is the same on every run.
        Set<String> packages = new TreeSet<>();
        for (Path aar : list(t.resolve("aar"))) {
            Path res = aarRes.resolve(aar.getFileName().toString()).resolve("res");
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Jars go into the shared classes dir. For res entries, substring(4) drops the
                    // leading res/, so res/values/values.xml lands at aar-res/<aar
                    // file>/res/values/values.xml.
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) unjar(z.getInputStream(e), classes);
                    else if (n.startsWith("res/") && !e.isDirectory()) copy(z.getInputStream(e), res.resolve(n.substring(4)));
                }
                ZipEntry r = z.getEntry("R.txt");
                // An AAR's manifest package is added only when it has a non-empty R.txt, so aapt
                // writes extra R classes only for packages that declare resources.
                if (r != null && r.getSize() != 0) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(z.getInputStream(z.getEntry("AndroidManifest.xml")).readAllBytes()));
                    if (m.find()) packages.add(m.group(1));
                }
            }
            // The folder exists only if at least one res entry was copied, so an AAR without
            // resources adds no -S.
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        // Test AARs contribute only their classes.jar, unpacked into test-classes; their res is
        // not passed to aapt.
        for (Path aar : list(t.resolve("test-aar")))
            try (ZipFile z = new ZipFile(aar.toFile())) { unjar(z.getInputStream(z.getEntry("classes.jar")), t.resolve("test-classes")); }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(), "-F", apk.toString()));
        // inheritIO shows aapt's output in the build log; a non-zero exit aborts with the full
        // command line.
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        Path out = t.resolve("generated-sources/r");
        for (Path java : list(gen)) {
            String s = Files.readString(java);
            Path dest = out.resolve(gen.relativize(java));
            // An unchanged R source is left untouched, so its modification time stays the same
            // across runs.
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
        // Walks recursively, keeps regular files only and sorts them, so AARs and sources are
        // handled in the same order on every run. A missing dir gives an empty list.
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Reverse path order puts every entry before its parent directory, so each directory is
        // already empty when it is deleted.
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
            // The pattern matches R.class, R$string.class and a/b/R$id.class, but not Rx.class.
            if (e.isDirectory() || n.startsWith("META-INF/") || n.matches("(.*/)?R(\\$.*)?\\.class")) continue;
            Path dest = dir.resolve(n);
            // An existing file of the same size counts as unchanged. An entry whose size the
            // stream does not report gives -1 and is copied again.
            if (Files.exists(dest) && Files.size(dest) == e.getSize()) continue;
            // The copy reads only up to the end of the current entry, so the loop can go on to the
            // next one.
            copy(z, dest);
            Files.setLastModifiedTime(dest, e.getLastModifiedTime());
        }
    }
}

// Build step run by maven-antrun in the initialize phase (java build/PrepareAndroid.java <basedir> <target>).
// What the Android Gradle plugin would do, done with the JDK and Debian's aapt:
//  1. unzips each AAR's classes.jar and libs/*.jar into target/classes (androidx.test's into target/test-classes),
//  2. copies each AAR's res/ and applies the patches that aapt v1 with the API-29 framework-res.apk needs,
//  3. runs aapt over the app's res and the libraries' res: com.newtravel.R, com.elnerel.R and the resource apk,
//  4. writes each library's R from its own R.txt with the ids aapt gave,
//     and com.elnerel.BuildConfig (the Checkout environment the payment code reads),
//  5. hands the apk, the manifest and the package to Robolectric (com/android/tools/test_config.properties).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    /**
     * Passed to aapt with -I, so android: resources and attributes in every res directory resolve
     * against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set by main and read by every later step; work is target/android, which holds the unpacked
     * libraries, patched res, assets, R.txt and resources.ap_.
     */
    static Path base, target, work;

    public static void main(String[] args) throws Exception {
        // Made absolute because these paths are written into test_config.properties and onto the
        // aapt command line.
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        work = target.resolve("android");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(target.resolve("generated-sources/parceler"));
        Path stamp = work.resolve("unpacked.stamp");
        List<Path> aars = list(target.resolve("aars"), ".aar");
        // The stamp holds the sorted AAR paths behind a fixed prefix; an unchanged list skips
        // unzipping, while a new list or a new prefix unpacks everything again.
        String unpacked = "res+assets " + aars;
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(unpacked)) {
            for (Path aar : aars) unpack(aar, classes, work.resolve("libs").resolve(stem(aar)));
            // A null libDir means test AARs add only classes, never res or assets.
            for (Path aar : list(target.resolve("test-aars"), ".aar")) unpack(aar, testClasses, null);
            Files.writeString(stamp, unpacked);
        }
        // aapt runs on every build, stamp or not, since runAapt rebuilds its outputs from scratch.
        runAapt(aars);
    }

    /**
     * Gives sorted paths, or an empty list for a missing directory; this order later fixes the -S
     * order and the asset order.
     */
    static List<Path> list(Path dir, String ext) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(ext)).sorted().collect(Collectors.toList());
        }
    }

    static String stem(Path p) {
        String n = p.getFileName().toString();
        return n.substring(0, n.lastIndexOf('.'));
    }

    /** Classes go into classesDir (first copy of a file wins); res/, the manifest and R.txt into libDir. */
    static void unpack(Path aar, Path classesDir, Path libDir) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every jar under libs/ are unzipped into classesDir; other kept
                // entries keep their folder, so res/layout/x.xml lands at libDir/res/layout/x.xml.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unzipJar(zip.getInputStream(e), classesDir);
                } else if (libDir != null && (name.startsWith("res/") || name.startsWith("assets/") || name.equals("AndroidManifest.xml") || name.equals("R.txt"))) {
                    Path out = libDir.resolve(name);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static void unzipJar(InputStream jar, Path dir) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String name = e.getName();
            // Drops directories, module descriptors, versioned classes and all of META-INF except
            // .kotlin_module files and META-INF/services/ entries.
            if (e.isDirectory() || name.equals("module-info.class") || name.startsWith("META-INF/versions/")
                    || (name.startsWith("META-INF/") && !name.endsWith(".kotlin_module") && !name.startsWith("META-INF/services/"))) continue;
            Path out = dir.resolve(name);
            // An existing file is kept, so when two jars hold the same class, the one unpacked
            // first wins.
            if (Files.exists(out)) continue;
            Files.createDirectories(out.getParent());
            // Copies only up to the end of the current entry, so the loop can go on with
            // getNextEntry.
            Files.copy(in, out);
        }
    }

    static void runAapt(List<Path> aars) throws Exception {
        Path rSrc = target.resolve("generated-sources/r");
        Path patched = work.resolve("res");
        // Cleared first so R classes and patched res of libraries no longer listed cannot linger.
        deleteTree(rSrc);
        deleteTree(patched);
        Files.createDirectories(rSrc);
        Map<String, Path> libs = new LinkedHashMap<>();   // package -> patched res dir (or null)
        Map<String, List<Path>> rTxts = new LinkedHashMap<>();
        for (Path aar : aars) {
            Path lib = work.resolve("libs").resolve(stem(aar));
            Path manifest = lib.resolve("AndroidManifest.xml");
            // A library without a manifest or a package attribute is skipped: it gets no patched
            // res, no -S entry and no R class.
            if (!Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find()) continue;
            String pkg = m.group(1);
            Path rTxt = lib.resolve("R.txt");
            // AARs that share a package pool their R.txt files into one R class; an empty R.txt is
            // ignored.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) rTxts.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rTxt);
            if (Files.isDirectory(lib.resolve("res"))) {
                Path out = patched.resolve(stem(aar));
                patchRes(lib.resolve("res"), out);
                libs.put(stem(aar), out);
            }
        }
        // -J with -m writes R.java under package folders, --extra-packages adds a copy for
        // com.elnerel, and --output-text-symbols puts the R.txt that writeLibraryRs reads into
        // work.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-I", FRAMEWORK, "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--custom-package", "com.newtravel", "--extra-packages", "com.elnerel",
                "-J", rSrc.toString(), "--output-text-symbols", work.toString(), "-F", work.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        // The app's res goes first, and aapt gives earlier -S directories precedence, so the app
        // overrides a library resource of the same name; --auto-add-overlay lets later directories
        // add new resources.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path res : libs.values()) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = work.resolve("assets");   // the app's assets, then the libraries' (first copy wins)
        deleteTree(assets);
        List<Path> assetDirs = new ArrayList<>(List.of(base.resolve("src/main/assets")));
        for (Path aar : aars) assetDirs.add(work.resolve("libs").resolve(stem(aar)).resolve("assets"));
        for (Path dir : assetDirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path out = assets.resolve(dir.relativize(f).toString());
                    // First copy wins: an app asset hides a library asset at the same relative
                    // path, and an earlier library in sorted order hides a later one.
                    if (Files.exists(out)) continue;
                    Files.createDirectories(out.getParent());
                    Files.copy(f, out);
                }
            }
        }
        // The directory exists only if a file was copied, so -A is left out when there are no
        // assets.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before the library R classes and the config are written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Must follow aapt, since it takes its ids from the R.txt that aapt just wrote.
        writeLibraryRs(rTxts, rSrc);
        Files.writeString(rSrc.resolve("com/elnerel/BuildConfig.java"), "package com.elnerel;\n\npublic final class BuildConfig {\n"
                + "  public static final com.checkout.Environment CHECKOUT_PAYMENT_MODE = com.checkout.Environment.SANDBOX;\n}\n");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Robolectric reads these keys from the test class path: the resource apk, the app
        // manifest, the merged assets and the R package.
        Files.writeString(config, "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.newtravel\n");
    }

    // ---- library res patches (BUILD.md: the seven that aapt v1 on API 29 needs) ----
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * DOTALL lets a macro body span lines; the lazy group stops at the first closing tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void patchRes(Path res, Path out) throws IOException {
        // The first pass gathers macros from every values* folder, so a reference in any other
        // file of the library can be expanded.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(folder);
            // Folders qualified v30 or higher are dropped: values-v31 and values-night-v30 match,
            // while values-v21 is copied.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            // Non-XML files, such as images, are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Definitions are removed first, then each @macro/name reference takes the gathered
            // body; an unknown name stays as written, and quoteReplacement keeps any $ or \ in a
            // body literal.
            x = MACRO.matcher(x).replaceAll("");
            Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
            StringBuilder sb = new StringBuilder();
            while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group(0))));
            mm.appendTail(sb);
            x = sb.toString();
            // Redeclared android: attributes lose their format, whichever order the two attributes
            // come in.
            x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            x = x.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            // android:lStar is removed from attr declarations, element attributes and style items.
            x = x.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
            x = x.replaceAll("android:lStar=\"[^\"]*\"", "");
            x = x.replaceAll("<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "");
            // Only in layouts, "@id/ becomes "@+id/, so a referenced id is created rather than
            // left unresolved.
            if (folder.startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
            // A percentage such as <dimen name="x">50%</dimen> becomes <item name="x"
            // type="dimen">50%</item>.
            x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>(\\d+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            Files.writeString(dest, x, StandardCharsets.UTF_8);
        }
    }

    // ---- library R classes ----
    static void writeLibraryRs(Map<String, List<Path>> rTxts, Path rSrc) throws IOException {
        Map<String, String> values = new HashMap<>();   // "type name" -> value, from the R.txt aapt wrote
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            // A line like int id title 0x7f080012 splits into type, class, name and value; the
            // limit of 4 keeps an int[] value such as { 0x1, 0x2 } whole.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[3]);
        }
        for (Map.Entry<String, List<Path>> e : rTxts.entrySet()) {
            String pkg = e.getKey();
            // aapt already wrote the R classes for these two packages.
            if (pkg.equals("com.newtravel") || pkg.equals("com.elnerel")) continue;
            // Sorted maps keep the output the same across runs; a name repeated in a later R.txt
            // of the same package replaces the earlier one.
            Map<String, Map<String, String[]>> byType = new TreeMap<>();
            for (Path rTxt : e.getValue()) {
                for (String line : Files.readAllLines(rTxt)) {
                    String[] parts = line.split(" ", 4);
                    if (parts.length < 3) continue;
                    String key = parts[1] + " " + parts[2];
                    String value = values.get(key);
                    // A styleable name with _android_ that is missing from aapt's table is tried
                    // again without it, so Foo_android_bar falls back to Foo_bar.
                    if (value == null && parts[1].equals("styleable") && parts[2].contains("_android_"))
                        value = values.get("styleable " + parts[2].replace("_android_", "_"));
                    // Names that aapt did not assign still compile, as 0 or as an empty array.
                    if (value == null) value = parts[0].equals("int[]") ? "{ }" : "0";
                    byType.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], new String[]{parts[0], value});
                }
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String[]>> t : byType.entrySet()) {
                // Fields are static but not final, for example public static int[] Foo = new
                // int[]{ 0x1, 0x2 }; the braces come from the value itself.
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (Map.Entry<String, String[]> f : t.getValue().entrySet())
                    sb.append("    public static ").append(f.getValue()[0]).append(' ').append(f.getKey())
                      .append(" = ").append(f.getValue()[0].equals("int[]") ? "new int[]" : "").append(f.getValue()[1]).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

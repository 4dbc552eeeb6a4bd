/*
 * Prepares the Android side of a plain Java build from two arguments, the project root and the
 * output directory. main runs the steps in a fixed order because each reads what the one before it
 * wrote. The source copy yields the packages that reference R, and unpacking the main AARs fills
 * the maps of resource folders and R.txt files. aapt then writes the app's R.java, which
 * writePackageRs reads back to shape every other package's R. All methods share the static base
 * and target paths, and marker files let repeated runs skip unpacking and resource fixing already
 * done.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's own Android step, started by exec-maven-plugin in generate-sources (see pom.xml):
 * 1. copies src/main/java into target/filtered-src and src/test/java into target/filtered-test-src,
 *    less the files that left-out.txt names;
 * 2. unpacks each AAR's classes.jar and libs/*.jar onto the class path (test-only AARs into test-classes)
 *    and copies its res/ with the fixes that Debian's aapt (API 29) needs;
 * 3. runs aapt over src/main/res and those resources, making ru.zenvinex.R and the resource apk;
 * 4. writes an R class for every other package that uses one (the libraries' and the app's own),
 *    each extending ru.zenvinex.R's classes, so that all share the app's ids;
 * 5. writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
 */
public class PrepareAndroid {
    /**
     * The package whose R aapt generates and that every generated R extends; it is also given to
     * Robolectric as the custom package.
     */
    static final String APP_PACKAGE = "ru.zenvinex";
    /**
     * An absolute path on the build host, passed to aapt with -I so that android: references
     * resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Only main sets these, and every other method reads them, so no step may run before main has
     * assigned them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] holds src/ and left-out.txt, and args[1] receives all output; both are made
        // absolute so that relativize and startsWith compare like with like.
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        // Classes of earlier builds would stand in for sources now left out: start from the AARs alone.
        deleteTree(target.resolve("classes"));
        // Clearing test-classes also drops the Robolectric config, which writeTestConfig writes
        // again at the end.
        deleteTree(target.resolve("test-classes"));
        // Must run before writePackageRs, which takes this set of packages.
        Set<String> sourcePackagesUsingR = copySources();
        Map<String, Path> libRes = new LinkedHashMap<>();
        Map<String, Path> libSymbols = new LinkedHashMap<>();
        // Only the main AARs get the two maps; given null maps, unpackAars stops after extracting
        // classes and handles no manifests or resources.
        unpackAars(target.resolve("aars/main"), target.resolve("classes"), libRes, libSymbols, null);
        Set<String> mainAars = listNames(target.resolve("aars/main"));
        // A test AAR whose file name matches a main AAR is skipped. For example, foo.aar in both
        // folders lands only in classes.
        unpackAars(target.resolve("aars/test"), target.resolve("test-classes"), null, null, mainAars);
        // libRes keeps the sorted AAR order, which becomes the order of the -S folders.
        runAapt(libRes);
        // Reads the R.java that runAapt has just written, so it has to come after it.
        writePackageRs(sourcePackagesUsingR, libSymbols);
        writeTestConfig();
    }

    // ---- 1. sources ----
    static Set<String> copySources() throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("filtered-src");
        // Paths relative to base that are neither copied nor scanned.
        Set<String> leftOut = new HashSet<>();
        Path list = base.resolve("left-out.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                String l = line.strip();
                if (l.isEmpty() || l.startsWith("#")) continue;
                // Only the first word counts, so a line such as "src/main/java/a/B.kt reason"
                // leaves out src/main/java/a/B.kt, and the rest of the line is free text.
                leftOut.add(l.split("\\s+", 2)[0]);
            }
        }
        // Starting from an empty folder makes deleted or newly listed sources vanish from the
        // copy.
        deleteTree(out);
        // Sorted, so the R classes are written in a stable order.
        Set<String> packagesUsingR = new TreeSet<>();
        Pattern pkg = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)");
        // Captures the package of an explicit "import x.y.R", with or without a semicolon; that
        // package then needs an R class.
        Pattern importR = Pattern.compile("(?m)^\\s*import\\s+([\\w.]+)\\.R\\s*;?\\s*$");
        // Also matches Kotlin aliases such as "import x.R as Res". A file with any R import is not
        // counted as using its own package's R.
        Pattern importAnyR = Pattern.compile("(?m)^\\s*import\\s+[\\w.]+\\.R(\\s+as\\s+\\w+)?\\s*;?\\s*$");
        // Matches an unqualified R.<type>. The lookbehind excludes foo.R.id and MyR.id.
        Pattern useR = Pattern.compile("(?<![\\w.])R\\.(anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|xml|transition)\\b");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Relative to base, in the same form left-out.txt uses.
                String rel = base.relativize(f).toString();
                if (leftOut.contains(rel)) continue;
                Path dest = out.resolve(src.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                String text = Files.readString(f);
                Matcher m = importR.matcher(text);
                while (m.find()) packagesUsingR.add(m.group(1));
                // A file that uses R.string.x without importing any R means the R of its own
                // package. For example, package foo.bar adds foo.bar.
                if (!importAnyR.matcher(text).find() && useR.matcher(text).find()) {
                    Matcher p = pkg.matcher(text);
                    if (p.find()) packagesUsingR.add(p.group(1));
                }
            }
        }
        Path tests = base.resolve("src/test/java");
        Path testsOut = target.resolve("filtered-test-src");
        deleteTree(testsOut);
        // Created even when there are no tests, so the folder always exists; test sources are
        // copied but never scanned for R.
        Files.createDirectories(testsOut);
        if (Files.isDirectory(tests)) {
            try (Stream<Path> files = Files.walk(tests)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    if (leftOut.contains(base.relativize(f).toString())) continue;
                    Path dest = testsOut.resolve(tests.relativize(f).toString());
                    Files.createDirectories(dest.getParent());
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return packagesUsingR;
    }

    // ---- 2. AARs ----
    static Set<String> listNames(Path dir) throws IOException {
        // A missing folder gives an empty set, so no test AAR is skipped.
        if (!Files.isDirectory(dir)) return Set.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        }
    }

    static void unpackAars(Path dir, Path classesOut, Map<String, Path> libRes, Map<String, Path> libSymbols,
                           Set<String> skip) throws IOException {
        if (!Files.isDirectory(dir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted for a fixed unpack order, which also fixes which jar wins when entries
            // collide.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // skip holds full file names with the extension, as listNames returns them.
            if (skip != null && skip.contains(aar.getFileName().toString())) continue;
            Path unpacked = target.resolve("aar-unpacked/" + name);
            Path stamp = unpacked.resolve(".done");
            // The stamp is written only after a complete unzip, so an interrupted one starts again
            // from an empty folder. aar-unpacked is never cleared by main, so this cache lasts
            // across runs.
            if (!Files.exists(stamp)) {
                deleteTree(unpacked);
                unzip(aar, unpacked, e -> true);
                Files.writeString(stamp, "");
            }
            // This marker lives inside the class output, so it disappears whenever main clears
            // that folder. The classes are then extracted again from the cached unpacked AAR.
            Path classesStamp = classesOut.resolve("META-INF/aar-v2-" + name);
            if (!Files.exists(classesStamp)) {
                Path classesJar = unpacked.resolve("classes.jar");
                if (Files.exists(classesJar)) unzip(classesJar, classesOut, PrepareAndroid::isClassEntry);
                Path libs = unpacked.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path j : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar"))::iterator) {
                            // Jars in libs share the output folder; a later entry of the same name
                            // replaces an earlier one.
                            unzip(j, classesOut, PrepareAndroid::isClassEntry);
                        }
                    }
                }
                Files.createDirectories(classesStamp.getParent());
                Files.writeString(classesStamp, "");
            }
            // Test AARs end here, since they were given no maps.
            if (libRes == null) continue;
            String pkgName = manifestPackage(unpacked.resolve("AndroidManifest.xml"));
            // Without a manifest package there is no R to generate, and the AAR's resources are
            // left out of aapt as well.
            if (pkgName == null) continue;
            Path symbols = unpacked.resolve("R.txt");
            // Keyed by package, so a second AAR with the same package replaces the first one's
            // R.txt.
            if (Files.exists(symbols)) libSymbols.put(pkgName, symbols);
            Path res = unpacked.resolve("res");
            // A res folder that holds only empty folders is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path fixed = target.resolve("aar-res/" + name);
                // The fixed copy has its own marker and is rebuilt only when that marker is
                // missing.
                if (!Files.exists(target.resolve("aar-res/" + name + ".done"))) {
                    deleteTree(fixed);
                    fixResources(res, fixed);
                    Files.writeString(target.resolve("aar-res/" + name + ".done"), "");
                }
                libRes.put(name, fixed);
            }
        }
    }

    static boolean isClassEntry(String n) {
        // Keeps every entry outside META-INF, plus Kotlin's .kotlin_module files, which the Kotlin
        // compiler reads for top-level declarations. Drops module-info.class at any depth.
        return (!n.startsWith("META-INF/") || n.endsWith(".kotlin_module")) && !n.equals("module-info.class") && !n.endsWith("/module-info.class");
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path out, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // An entry such as "../x" normalizes outside out, so the startsWith check drops
                // it.
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out)) continue;
                Files.createDirectories(dest.getParent());
                // Reading from the ZipInputStream copies only the current entry.
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies an AAR's res/ with the changes that aapt of API 29 needs (see BUILD-NOTES). */
    static void fixResources(Path res, Path out) throws IOException {
        // A first pass over all XML files collects macros, because one file can use a macro that
        // another defines.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
            }
        }
        Pattern versioned = Pattern.compile("-v(\\d+)(-|$)");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String dirName = f.getParent().getFileName().toString();
                Matcher v = versioned.matcher(dirName);
                // Folders with a -vN qualifier above 29 are dropped. For example, values-v31 goes
                // and values-v28 stays; only the first -vN in the folder name is read.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String t = Files.readString(f, StandardCharsets.UTF_8);
                // Rewrites both <id name="x"/> and an empty <id></id> as <item type="id"
                // name="x"/>.
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Removes the macro definitions, then replaces each @macro/name with its collected
                // text.
                t = macro.matcher(t).replaceAll("");
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    t = t.replace("@macro/" + e.getKey(), e.getValue());
                }
                // Removes every lStar attr declaration, with format before or after the name, and
                // then every android:lStar attribute.
                t = t.replaceAll("<attr\\s+(format=\"[^\"]*\"\\s+)?name=\"android:lStar\"[^>]*/>", "");
                t = t.replaceAll("<attr\\s+name=\"android:lStar\"[^>]*/>", "");
                t = t.replaceAll("android:lStar=\"[^\"]*\"", "");
                if (dirName.startsWith("values")) {
                    t = fixAttrs(t);
                    // A dimen whose value ends in % becomes a fraction. For example, <dimen
                    // name="w">50%</dimen> becomes <item type="dimen" format="fraction"
                    // name="w">50%</item>.
                    t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                            "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    t = t.replaceAll("<item\\s+name=\"([^\"]+)\"\\s+type=\"dimen\"\\s*>([^<]*%)</item>",
                            "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                } else {
                    // In layouts and other non-values XML, "@id/title" becomes "@+id/title", so an
                    // id that is referenced before it is declared gets created.
                    t = t.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(dest, t, StandardCharsets.UTF_8);
            }
        }
    }

    /** Drops format= on android: attributes and repeated attributes inside a declare-styleable. */
    static String fixAttrs(String t) {
        // Drops format from android: attrs in either attribute order. For example, <attr
        // name="android:text" format="string"/> becomes <attr name="android:text"/>.
        t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
        t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
        // Each declare-styleable block is matched lazily and handled on its own, and appendTail
        // keeps the text between blocks.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder sb = new StringBuilder();
        // An attr is either self-closing or runs to the first </attr> after it.
        Pattern attr = Pattern.compile("(?s)<attr\\s[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)");
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = attr.matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            // quoteReplacement keeps any $ or \ in the block from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- 3. aapt ----
    static void runAapt(Map<String, Path> libRes) throws IOException, InterruptedException {
        Path gen = target.resolve("aapt-gen");
        // Cleared so that no R.java from an earlier run remains; the symbols folder is kept.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        // -m writes R.java under package folders in -J, and -F names the resource apk that
        // Robolectric is later pointed at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        // The app's res comes first, then the AAR folders in libRes order.
        for (Path r : libRes.values()) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt's output goes to the build log, and a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path r = gen.resolve(APP_PACKAGE.replace('.', '/') + "/R.java");
        String text = Files.readString(r);
        // Dropping final from the nested classes lets the generated R classes of other packages
        // extend them.
        text = text.replace("public static final class ", "public static class ");
        // If aapt produced ColorStateListItem_lStar but not ColorStateListItem_android_lStar, the
        // second is added as an alias with the same value.
        if (text.contains("int ColorStateListItem_lStar=") && !text.contains("ColorStateListItem_android_lStar")) {
            text = text.replace("public static class styleable {",
                    "public static class styleable {\n        public static final int ColorStateListItem_android_lStar=ColorStateListItem_lStar;");
        }
        // writePackageRs writes into generated-sources/r as well and reads this file back from
        // there.
        Path out = target.resolve("generated-sources/r/" + APP_PACKAGE.replace('.', '/') + "/R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, text);
    }

    // ---- 4. R of the other packages ----
    static void writePackageRs(Set<String> sourcePackages, Map<String, Path> libSymbols) throws IOException {
        Path rSrc = target.resolve("generated-sources/r");
        String appR = Files.readString(rSrc.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"));
        Map<String, Set<String>> appNames = new TreeMap<>();
        // Relies on aapt's layout, where each nested class ends with a newline, four spaces and a
        // closing brace.
        Matcher cls = Pattern.compile("(?s)public static class (\\w+) \\{(.*?)\n    \\}").matcher(appR);
        while (cls.find()) {
            Set<String> names = new HashSet<>();
            // Collects the int and int[] field names of each nested class, for example
            // appNames["string"] holding app_name.
            Matcher f = Pattern.compile("public static final int(?:\\[\\])? (\\w+)").matcher(cls.group(2));
            while (f.find()) names.add(f.group(1));
            appNames.put(cls.group(1), names);
        }
        Set<String> packages = new TreeSet<>(sourcePackages);
        packages.addAll(libSymbols.keySet());
        // The app's own R stays as aapt wrote it.
        packages.remove(APP_PACKAGE);
        // clear R files of earlier runs
        try (Stream<Path> s = Files.walk(rSrc)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.getFileName().toString().equals("R.java"))::iterator) {
                // Deletes every other R.java, so a package that no longer uses R loses its class;
                // the app's R is kept.
                if (!f.equals(rSrc.resolve(APP_PACKAGE.replace('.', '/') + "/R.java"))) Files.delete(f);
            }
        }
        for (String pkg : packages) {
            Map<String, List<String>> extra = new TreeMap<>();
            Path sym = libSymbols.get(pkg);
            if (sym != null) {
                for (String line : Files.readAllLines(sym)) {
                    // An R.txt line such as "int id title 0x7f0a0001" splits into type, class,
                    // name and value; lines with fewer than three parts are skipped.
                    String[] p = line.split(" ", 4);
                    if (p.length < 3) continue;
                    Set<String> have = appNames.get(p[1]);
                    // Names that the app's R already has are inherited. Only missing ones are
                    // declared, as 0 or as an empty array; for example, an int[] styleable Foo
                    // absent from the app's R becomes int[] Foo = {}.
                    if (have != null && have.contains(p[2])) continue;
                    String decl = p[0].equals("int[]")
                            ? "public static final int[] " + p[2] + " = {};"
                            : "public static final int " + p[2] + " = 0;";
                    extra.computeIfAbsent(p[1], k -> new ArrayList<>()).add(decl);
                }
            }
            StringBuilder sb = new StringBuilder("/* Made by buildtools/PrepareAndroid.java: the ids of " + APP_PACKAGE + ".R */\n");
            sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
            // Every nested class of the app's R appears, plus any type that only R.txt names.
            Set<String> types = new TreeSet<>(appNames.keySet());
            types.addAll(extra.keySet());
            for (String type : types) {
                sb.append("    public static class ").append(type);
                // A type found only in R.txt has no superclass to extend.
                if (appNames.containsKey(type)) sb.append(" extends ").append(APP_PACKAGE).append(".R.").append(type);
                sb.append(" {");
                for (String d : extra.getOrDefault(type, List.of())) sb.append("\n        ").append(d);
                // An empty body is closed on the same line.
                sb.append(extra.containsKey(type) ? "\n    }\n" : "}\n");
            }
            sb.append("}\n");
            Path out = rSrc.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    // ---- 5. Robolectric's test config ----
    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // Robolectric reads com/android/tools/test_config.properties from the test class path. The
        // paths are absolute, and the assets path is written even when that folder does not exist.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a/b before a, so files are deleted before their folders; a
            // missing path does nothing.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}

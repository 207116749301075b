// Android build step for a plain-Maven (no Gradle, no Android SDK) Android project.
// Run with the JDK's single-file launcher:  java build-tools/AndroidPrep.java key=value ...
//
// 1. explodes the AARs listed in aarsMain / aarsTest (files written by maven-dependency-plugin:build-classpath)
// 2. copies every AAR's classes.jar (and libs/*.jar) into classesDir (main) or testClassesDir (test-only AARs)
// 3. copies app + AAR resources, rewriting what Debian's aapt (Android 10, API 29) cannot read:
//    <macro> (inlined), <id name>, <overlayable>, android:attrs unknown to the framework, formats on android: attrs
//    in <declare-styleable>, and resource folders for API levels above the framework's (v30+ are dropped)
// 4. runs aapt package -> R.java of the app package, R.txt, resources.ap_
// 5. writes R.java for every AAR package from the AAR's R.txt with the ids of the linked table
// 6. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the project's sources, its AAR dependencies and its resources into class folders, one
 * linked resource table and generated R sources, with main running every step in a fixed order.
 * Shared static state links the steps: opt holds the key=value arguments, fwPublic is filled by
 * loadFramework and consulted through fwHas during every sanitizeXml call, stats collects
 * per-rewrite counts for the final log line, and MISSING gathers unresolved library symbols that
 * main writes out. Each resource folder is rewritten into its own numbered folder under work/res
 * before a single aapt run links them all. That run's R.txt then supplies the ids that
 * writeLibraryR copies into each library's R class.
 */
public class AndroidPrep {
    /**
     * Holds every key=value argument; o() reads it with a default, so any key not passed falls
     * back to the conventional project layout.
     */
    static Map<String, String> opt = new HashMap<>();
    static Set<String> fwPublic = new HashSet<>();      // "attr/name", "color/name", ...
    /**
     * Filled from the same dump lines as fwPublic, keyed by bare attribute name.
     */
    static Map<String, String> fwAttrIds = new HashMap<>(); // name -> 0x0101xxxx
    /**
     * Highest API qualifier a resource folder may carry; main replaces it from the maxApi argument
     * before any folder is sanitized.
     */
    static int maxApi = 29;
    /**
     * Counters per rewrite kind, bumped through count(); a TreeMap, so the summary prints its keys
     * in sorted order.
     */
    static Map<String, Integer> stats = new TreeMap<>();
    static PrintStream log = System.out;
    /**
     * Qualified names of library R fields emitted as 0, appended across all writeLibraryR calls
     * and written to missing-symbols.txt by main.
     */
    static List<String> MISSING = new ArrayList<>();

    /** Copies src/main/java into target/sources, leaving out the files that build-tools/not-compiled.txt names
     *  (first-commit files that don't compile yet; '#' starts a comment). */
    static void selectSources(Path base, Path target) throws IOException {
        Path src = base.resolve(o("sources", "src/main/java"));
        Path out = target.resolve("sources");
        Set<String> skip = new HashSet<>();
        Path list = base.resolve(o("notCompiled", "build-tools/not-compiled.txt"));
        // Entries are relative to the sources root with '/' separators, e.g. app/camera/Foo.java;
        // a missing list file means nothing is skipped.
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) skip.add(l);
        }
        // Clearing the copy first keeps a file newly listed in not-compiled.txt from surviving
        // from a previous run.
        deleteTree(out);
        int n = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Normalising separators lets the relative path match the list entries where the
                // file system uses backslashes.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (skip.contains(rel)) continue;
                Path d = out.resolve(rel);
                Files.createDirectories(d.getParent());
                Files.copy(f, d);
                n++;
            }
        }
        // drop the project's classes of an earlier build, so a file taken out of the build can't linger as a class
        Path classes = Paths.get(o("classesDir", target.resolve("classes").toString()));
        // For each folder under the sources and stubs/java, every .class file directly in the
        // matching classesDir folder is deleted, whatever produced it; main therefore calls this
        // before AAR classes are copied into classesDir.
        for (Path root : List.of(src, base.resolve("stubs/java"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> dirs = Files.walk(root)) {
                for (Path d : (Iterable<Path>) dirs.filter(Files::isDirectory)::iterator) {
                    // relativize of the root itself is empty, so the classes root is matched too
                    // and its top-level class files are deleted as well.
                    Path c = classes.resolve(root.relativize(d).toString());
                    if (!Files.isDirectory(c)) continue;
                    try (Stream<Path> cs = Files.list(c)) {
                        for (Path f : (Iterable<Path>) cs.filter(x -> x.toString().endsWith(".class"))::iterator) Files.delete(f);
                    }
                }
            }
        }
        // The skipped count is the number of list entries, whether or not a matching file exists.
        log.println("sources: " + n + " compiled, " + skip.size() + " listed in not-compiled.txt");
    }

    /**
     * Returns the value passed for k, or def when the key was not passed; an argument written as
     * key= yields an empty string, not def.
     */
    static String o(String k, String def) { return opt.getOrDefault(k, def); }
    static void count(String k) { stats.merge(k, 1, Integer::sum); }

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        // Splits each argument at its first '=', so a value may itself contain '='; an argument
        // with no '=' makes substring throw.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        Path base = Paths.get(o("basedir", ".")).toAbsolutePath().normalize();
        Path target = base.resolve(o("target", "target"));
        Path work = target.resolve("android");
        // Made absolute and normalized because copyClasses rejects any entry whose normalized
        // target does not start with this folder.
        Path classes = Paths.get(o("classesDir", target.resolve("classes").toString())).toAbsolutePath().normalize();
        Path testClasses = Paths.get(o("testClassesDir", target.resolve("test-classes").toString())).toAbsolutePath().normalize();
        Path genDir = Paths.get(o("genDir", target.resolve("generated-sources/r").toString()));
        Path manifest = base.resolve(o("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(o("res", "src/main/res"));
        Path appAssets = base.resolve(o("assets", "src/main/assets"));
        String aapt = o("aapt", "aapt");
        Path framework = Paths.get(o("framework", "/usr/share/android-framework-res/framework-res.apk"));
        maxApi = Integer.parseInt(o("maxApi", "29"));
        Files.createDirectories(work); Files.createDirectories(classes); Files.createDirectories(testClasses);

        // Must run before the AAR classes are copied, since it deletes .class files from the
        // project's package folders in classesDir.
        selectSources(base, target);
        // Must precede any sanitizing: fwHas reads the set this fills.
        loadFramework(aapt, framework, work);

        List<Path> mainAars = readList(work.resolve(o("aarsMain", "aars-main.txt")));
        List<Path> testAars = readList(work.resolve(o("aarsTest", "aars-test.txt")));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test-scope AAR with the same file name as a main one is dropped, so its classes land
        // only in classesDir.
        testAars.removeIf(p -> mainNames.contains(p.getFileName().toString()));

        // 1+2: explode and copy classes
        Path exploded = work.resolve("aars");
        List<Path> libDirs = new ArrayList<>();
        Map<String, String> kotlinModules = new HashMap<>();
        // Only main AARs join libDirs, so only they contribute resources, assets and library R
        // classes; test-only AARs contribute classes alone.
        for (Path aar : mainAars) { Path d = explode(aar, exploded); libDirs.add(d); copyClasses(d, classes, kotlinModules); }
        for (Path aar : testAars) { Path d = explode(aar, exploded); copyClasses(d, testClasses, kotlinModules); }

        // 3: resources
        Path resOut = work.resolve("res");
        deleteTree(resOut);
        Map<String, String> macros = new LinkedHashMap<>();
        List<Path> resDirs = new ArrayList<>();
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path d : libDirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
        // Every folder is scanned before any is rewritten, so a file can use a macro defined in
        // another library; with putIfAbsent the app's folder, scanned first, wins a name clash.
        for (Path r : resDirs) collectMacros(r, macros);
        List<Path> sanitized = new ArrayList<>();
        int idx = 0;
        for (Path r : resDirs) {
            // With app resources present the first folder gets "0-app", the second "002-<AAR
            // folder>", the third "003-..."; without them the first AAR folder gets "001-...".
            String name = (idx++ == 0 && r.equals(appRes)) ? "0-app" : String.format("%03d-%s", idx, r.getParent().getFileName());
            Path out = resOut.resolve(name);
            sanitizeResDir(r, out, macros);
            sanitized.add(out);
        }
        Path aaptManifest = work.resolve("AndroidManifest.xml");
        // The manifest takes the non-values path: android: attributes unknown to the framework are
        // removed and @id/ becomes @+id/; aapt reads this copy, not the source file.
        Files.writeString(aaptManifest, sanitizeXml(Files.readString(manifest), macros, false, "manifest"));

        // assets: app first, then AARs (first wins)
        Path assetsOut = work.resolve("assets");
        deleteTree(assetsOut);
        // Without overwrite the first file at each path stays, so app assets shadow same-named AAR
        // assets and earlier AARs shadow later ones.
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut, false);
        for (Path d : libDirs) if (Files.isDirectory(d.resolve("assets"))) copyTree(d.resolve("assets"), assetsOut, false);

        // 4: aapt
        Path symbols = work.resolve("symbols");
        // Clearing both folders keeps R.java or R.txt of a library no longer listed from
        // lingering.
        deleteTree(symbols); Files.createDirectories(symbols);
        deleteTree(genDir); Files.createDirectories(genDir);
        Path apk = work.resolve("resources.ap_");
        // -m writes R.java into package folders under genDir, and --output-text-symbols produces
        // the R.txt read in step 5; aapt gives precedence to the first -S folder that holds a
        // resource, so the app's folder, listed first, wins.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", aaptManifest.toString(), "-I", framework.toString(), "-J", genDir.toString(),
                "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        // packages whose code reads the app's own resources through an R of its own (e.g. merged library pieces)
        if (!o("extraPackages", "").isEmpty()) { cmd.add("--extra-packages"); cmd.add(o("extraPackages", "")); }
        for (Path s : sanitized) { cmd.add("-S"); cmd.add(s.toString()); }
        if (Files.isDirectory(assetsOut)) { cmd.add("-A"); cmd.add(assetsOut.toString()); }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Stdout and stderr are merged and read to the end before waitFor, so a full pipe cannot
        // stall aapt.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(work.resolve("aapt-output.txt"), out);
        if (rc != 0) {
            // At most the first 20000 characters go to stderr; the full text stays in
            // aapt-output.txt.
            System.err.println(out.length() > 20000 ? out.substring(0, 20000) : out);
            throw new RuntimeException("aapt failed (rc=" + rc + "), see " + work.resolve("aapt-output.txt"));
        }

        // 5: R classes of the libraries
        String appPkg = manifestPackage(manifest);
        Path rtxt = symbols.resolve("R.txt");
        Map<String, String> ids = new HashMap<>();            // "type/name" -> 0x7f...
        Map<String, List<String>> appStyleables = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Lines look like "int drawable icon 0x7f080001"; the limit of 4 keeps everything
            // after the name in f[3], and shorter lines are skipped.
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // Only scalar ids are kept: int[] lines fail the first test and styleable index lines
            // the second, since writeLibraryR resolves styleable members through their attr ids.
            if (f[0].equals("int") && !f[1].equals("styleable")) ids.put(f[1] + "/" + f[2], f[3]);
        }
        Map<String, List<String>> pkgLines = new TreeMap<>();
        for (Path d : libDirs) {
            Path libR = d.resolve("R.txt");
            if (!Files.exists(libR)) continue;
            String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            // A library with no package in its manifest, or with the app's own package (whose R
            // aapt already wrote), gets no separate R.
            if (pkg == null || pkg.equals(appPkg)) continue;
            // AARs sharing a package have their R.txt lines joined into one R class.
            pkgLines.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(libR));
        }
        int missing = 0;
        for (Map.Entry<String, List<String>> e : pkgLines.entrySet()) missing += writeLibraryR(e.getKey(), e.getValue(), ids, genDir);
        if (missing > 0) log.println("[android-prep] " + missing + " library R symbols have no resource after sanitizing (left as 0): see " + work.resolve("missing-symbols.txt"));
        // Written even when empty, replacing a previous run's list.
        Files.write(work.resolve("missing-symbols.txt"), MISSING);

        // 6: Robolectric build-system properties
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Points Robolectric at the source manifest, not the sanitized copy, and at the resource
        // table packaged in step 4.
        Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPkg + "\n");
        log.println("[android-prep] " + mainAars.size() + " AARs (+" + testAars.size() + " test-only), "
                + pkgLines.size() + " library R classes, sanitizing: " + stats + ", "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- framework
    static void loadFramework(String aapt, Path fw, Path work) throws Exception {
        Path cache = work.resolve("framework-public.txt");
        List<String> lines;
        // The cached list is reused only when strictly newer than the framework archive; otherwise
        // aapt dump runs again and the cache is rewritten.
        if (Files.exists(cache) && Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(fw)) > 0) {
            lines = Files.readAllLines(cache);
        } else {
            Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
            BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            lines = new ArrayList<>();
            // Captures id, type, name and hex flags of each spec line; only entries with the
            // 0x40000000 flag bit set are kept, stored as "id type/name".
            Pattern spec = Pattern.compile("\\s*spec resource (0x[0-9a-f]+) android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
            String l;
            while ((l = br.readLine()) != null) {
                Matcher m = spec.matcher(l);
                if (m.find() && (Long.parseLong(m.group(4), 16) & 0x40000000L) != 0)   // public
                    lines.add(m.group(1) + " " + m.group(2) + "/" + m.group(3));
            }
            // Aborts rather than continue with an empty fwPublic, which would make sanitizeXml
            // strip every android: attribute and item.
            if (p.waitFor() != 0 || lines.isEmpty()) throw new RuntimeException("aapt dump resources " + fw + " failed");
            Files.write(cache, lines);
        }
        for (String l : lines) {
            String[] f = l.split(" ");
            fwPublic.add(f[1]);
            // Attribute ids are also stored by bare name, e.g. "attr/text" goes under "text".
            if (f[1].startsWith("attr/")) fwAttrIds.put(f[1].substring(5), f[0]);
        }
    }

    static boolean fwHas(String type, String name) { return fwPublic.contains(type + "/" + name); }

    // ---------------------------------------------------------------- AARs
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        List<Path> r = new ArrayList<>();
        // Entries split on the platform path separator and only .aar ones are kept, so jars in the
        // same classpath list are ignored; missing or blank files give an empty mutable list,
        // which main's removeIf needs.
        for (String x : s.split(File.pathSeparator)) if (x.endsWith(".aar")) r.add(Paths.get(x.trim()));
        return r;
    }

    static Path explode(Path aar, Path into) throws IOException {
        // The folder is named after the file name without .aar, so two AARs with the same file
        // name share one folder.
        String n = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path d = into.resolve(n);
        Path stamp = d.resolve(".stamp");
        // The stamp records path, size and modification time; when all three match the folder is
        // reused untouched, otherwise it is wiped and extracted again.
        String sig = aar + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
        if (Files.exists(stamp) && Files.readString(stamp).equals(sig)) return d;
        deleteTree(d);
        Files.createDirectories(d);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                Path f = d.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, such as names with ../,
                // are skipped.
                if (!f.startsWith(d)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Written last, so an extraction that fails midway leaves no matching stamp and is redone
        // on the next run.
        Files.writeString(stamp, sig);
        return d;
    }

    static void copyClasses(Path aarDir, Path dest, Map<String, String> kotlinModules) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                ZipEntry e;
                while ((e = z.getNextEntry()) != null) {
                    String name = e.getName();
                    // The jar manifest, module descriptors and signature files are not copied into
                    // the shared class folder.
                    if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                            || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                    Path f = dest.resolve(name).normalize();
                    if (!f.startsWith(dest)) continue;
                    Files.createDirectories(f.getParent());
                    byte[] bytes = z.readAllBytes();
                    // The first service file is written as is; each later one is merged, keeping
                    // line order and dropping duplicate lines.
                    if (name.startsWith("META-INF/services/") && Files.exists(f)) {
                        // merge service registrations of several AARs
                        LinkedHashSet<String> all = new LinkedHashSet<>(Files.readAllLines(f));
                        all.addAll(Arrays.asList(new String(bytes, StandardCharsets.UTF_8).split("\\R")));
                        Files.write(f, all);
                        continue;
                    }
                    if (name.endsWith(".kotlin_module")) {
                        // kotlinModules is shared across main and test AARs and records which AAR
                        // last wrote each module file; a differing copy from another AAR still
                        // overwrites, but is logged.
                        String prev = kotlinModules.put(name, aarDir.getFileName().toString());
                        if (prev != null && !prev.equals(aarDir.getFileName().toString()) && Files.exists(f)
                                && !Arrays.equals(Files.readAllBytes(f), bytes))
                            log.println("[android-prep] WARNING: " + name + " of " + aarDir.getFileName() + " overwrites the one of " + prev);
                    }
                    Files.write(f, bytes);
                }
            }
        }
    }

    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // Takes the package attribute of the first manifest tag, even across line breaks; returns
        // null for a missing file or no such attribute.
        Matcher x = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(m));
        return x.find() ? x.group(1) : null;
    }

    // ---------------------------------------------------------------- resources
    static final Pattern API_Q = Pattern.compile("-v(\\d+)$");
    /**
     * Also consumes trailing whitespace, so removing a macro leaves no blank line behind.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name\\s*=\\s*\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Walks whole trees but reads only .xml files whose parent folder name starts with
            // "values".
            for (Path f : (Iterable<Path>) s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml"))::iterator) {
                String t = Files.readString(f);
                if (!t.contains("<macro")) continue;
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
            }
        }
    }

    static void sanitizeResDir(Path res, Path out, Map<String, String> macros) throws IOException {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
            for (Path dir : ds) {
                if (!Files.isDirectory(dir)) continue;
                String dn = dir.getFileName().toString();
                Matcher q = API_Q.matcher(dn);
                // With maxApi 29, "values-v30" is skipped and counted as dropped-dir-v30;
                // "values-v29" and folders without a -vNN suffix are kept.
                if (q.find() && Integer.parseInt(q.group(1)) > maxApi) { count("dropped-dir-v" + q.group(1)); continue; }
                // The type is the folder name up to its first '-', e.g. "values-night" gives
                // "values", which selects the values-only rewrites.
                String type = dn.contains("-") ? dn.substring(0, dn.indexOf('-')) : dn;
                try (DirectoryStream<Path> fs = Files.newDirectoryStream(dir)) {
                    for (Path f : fs) {
                        // Only files directly in each folder are handled; output keeps the folder
                        // and file names under out.
                        Path o = out.resolve(dn).resolve(f.getFileName().toString());
                        Files.createDirectories(o.getParent());
                        if (f.toString().endsWith(".xml")) {
                            Files.writeString(o, sanitizeXml(Files.readString(f), macros, type.equals("values"), type));
                        } else {
                            Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Groups: 1 and 3 the text around the name, 2 the attribute name, 4 either "/>" or a body with
     * its closing tag.
     */
    static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr\\b([^>]*?)\\bname\\s*=\\s*\"android:([\\w.]+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern ANDROID_ITEM = Pattern.compile("<item\\b[^>]*?\\bname\\s*=\\s*\"android:([\\w.]+)\"[^>]*?(/>|>.*?</item>)\\s*", Pattern.DOTALL);
    /**
     * Includes the leading whitespace, so deleting a match leaves no stray spaces.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([\\w.]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");
    /**
     * Groups: 1 '@' or '?', 2 an optional '*', 3 the type if written, 4 the name;
     * "?android:attr/textColor" gives attr and textColor.
     */
    static final Pattern ANDROID_REF = Pattern.compile("([@?])(\\*?)android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * Matches only empty id elements; group 1 keeps their attributes with the leading space.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\b([^>]*?)(/>|>\\s*</id>)");
    static final Pattern OVERLAYABLE = Pattern.compile("<overlayable\\b.*?</overlayable>\\s*", Pattern.DOTALL);
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name\\s*=\\s*\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    static String inlineMacros(String t, Map<String, String> macros) {
        // Up to five passes resolve macros that expand to other macros: a -> @macro/b and b ->
        // @string/x needs two; undefined names stay in place, and the loop stops early once no
        // "@macro/" remains.
        for (int round = 0; round < 5 && t.contains("@macro/"); round++) {
            Matcher m = MACRO_REF.matcher(t);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) { m.appendReplacement(sb, Matcher.quoteReplacement(m.group())); continue; }
                count("macro-inlined");
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static String sanitizeXml(String t, Map<String, String> macros, boolean values, String type) {
        // Macros are inlined in every XML file, values or not, before any other rewrite.
        if (t.contains("@macro/")) t = inlineMacros(t, macros);
        if (values) {
            if (t.contains("<macro")) { Matcher m = MACRO.matcher(t); while (m.find()) count("macro-removed"); t = MACRO.matcher(t).replaceAll(""); }
            if (t.contains("<id")) { Matcher m = ID_TAG.matcher(t); StringBuilder sb = new StringBuilder();
                // e.g. <id name="foo"/> becomes <item type="id" name="foo"/>.
                while (m.find()) { count("id-tag"); m.appendReplacement(sb, Matcher.quoteReplacement("<item type=\"id\"" + m.group(1) + "/>")); }
                m.appendTail(sb); t = sb.toString(); }
            if (t.contains("%</dimen>") || t.contains("%p</dimen>")) {   // aapt2 takes fractions as <dimen>; aapt wants an <item format="fraction">
                Matcher m = DIMEN_FRACTION.matcher(t); StringBuilder sb = new StringBuilder();
                // e.g. <dimen name="w">50%p</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%p</item>.
                while (m.find()) { count("dimen-fraction"); m.appendReplacement(sb, Matcher.quoteReplacement("<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>")); }
                m.appendTail(sb); t = sb.toString();
            }
            if (t.contains("<overlayable")) { count("overlayable"); t = OVERLAYABLE.matcher(t).replaceAll(""); }
            // android: attrs inside declare-styleable: no format, drop unknown ones
            if (t.contains("<declare-styleable")) {
                Matcher m = STYLEABLE.matcher(t); StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    Matcher a = ANDROID_ATTR_DECL.matcher(m.group(2)); StringBuilder body = new StringBuilder();
                    while (a.find()) {
                        String attr = a.group(2);
                        String rep;
                        // Removed when the framework has no such public attr; kept verbatim when
                        // self-closing with "format" in neither side of its tag; otherwise reduced
                        // to a bare reference, e.g. format="dimension" is dropped, along with any
                        // enum or flag children.
                        if (!fwHas("attr", attr)) { count("styleable-unknown-android-attr"); rep = ""; }
                        else if (a.group(4).equals("/>") && !a.group(1).contains("format") && !a.group(3).contains("format")) rep = a.group();
                        else { count("styleable-android-attr-format"); rep = "<attr name=\"android:" + attr + "\"/>"; }
                        a.appendReplacement(body, Matcher.quoteReplacement(rep));
                    }
                    a.appendTail(body);
                    // Only the body is rewritten; the declare-styleable tags and any non-android
                    // attrs in the body pass through unchanged.
                    m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
                }
                m.appendTail(sb); t = sb.toString();
            }
            // style items for unknown framework attrs
            if (t.contains("name=\"android:")) {
                Matcher m = ANDROID_ITEM.matcher(t); StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    // Items naming a public framework attr are kept; others are removed together
                    // with their trailing whitespace.
                    if (fwHas("attr", m.group(1))) m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
                    else { count("style-item-unknown-android-attr"); m.appendReplacement(sb, ""); }
                }
                m.appendTail(sb); t = sb.toString();
            }
        } else {
            // android:xxx="..." attributes unknown to the framework
            Matcher m = ANDROID_XML_ATTR.matcher(t); StringBuilder sb = new StringBuilder();
            while (m.find()) {
                // Applies to layouts, drawables, the manifest and other non-values XML: an
                // attribute is deleted with its value when its name is not a public framework
                // attr.
                if (fwHas("attr", m.group(1))) m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
                else { count("xml-attr-unknown-android-attr"); m.appendReplacement(sb, ""); }
            }
            m.appendTail(sb); t = sb.toString();
            // aapt2 accepts @id/x before x is declared with @+id/x; Android 10's aapt does not
            if (t.contains("\"@id/")) { count("id-ref-to-plus-id"); t = t.replace("\"@id/", "\"@+id/"); }
        }
        // references to framework resources that API 29 does not have
        if (t.contains("android:")) {
            Matcher m = ANDROID_REF.matcher(t); StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String kind = m.group(3) == null ? "attr" : m.group(3);
                // Only reports: each match goes back unchanged, and a reference is counted when it
                // has no '*' and its type/name is not public; "?android:x" defaults to attr, while
                // "@android:x" with no type is never counted.
                if (m.group(2).isEmpty() && !fwHas(kind, m.group(4)) && !(kind.equals("attr") && m.group(1).equals("@"))) {
                    count("unknown-android-ref:" + kind + "/" + m.group(4));
                }
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group()));
            }
            m.appendTail(sb); t = sb.toString();
        }
        return t;
    }

    // ---------------------------------------------------------------- R of libraries
    static int writeLibraryR(String pkg, List<String> lines, Map<String, String> ids, Path genDir) throws IOException {
        Map<String, TreeMap<String, String>> byType = new TreeMap<>();          // type -> name -> value
        Map<String, List<String>> styleableIds = new TreeMap<>();               // styleable -> values as in the AAR (framework ids are real)
        Map<String, List<String[]>> styleableAttrs = new TreeMap<>();           // styleable -> [suffix, index]
        String current = null;
        int missing = 0;
        for (String line : lines) {
            // Split on any whitespace with limit 4, so an array body like "{ a, b }" stays whole
            // in f[3].
            String[] f = line.trim().split("\\s+", 4);
            if (f.length < 4) continue;
            if (f[0].equals("int[]") && f[1].equals("styleable")) {
                current = f[2];
                String body = f[3].replaceAll("[{}\\s]", "");
                // An empty body gives an empty list; otherwise the ids as written, e.g. "{
                // 0x0101009a, 0x7f040123 }" gives two strings.
                styleableIds.put(current, body.isEmpty() ? List.of() : Arrays.asList(body.split(",")));
                styleableAttrs.put(current, new ArrayList<>());
            } else if (f[0].equals("int") && f[1].equals("styleable")) {
                // An index line must follow its own array and be named Array_attr; anything else
                // aborts with the offending line.
                if (current == null || !f[2].startsWith(current + "_")) throw new IllegalStateException("R.txt of " + pkg + ": " + line);
                styleableAttrs.get(current).add(new String[]{f[2].substring(current.length() + 1), f[3]});
            } else if (f[0].equals("int")) {
                // A scalar line ends the current styleable, so a later index line cannot attach to
                // the array before it.
                current = null;
                byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[3]);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("/* generated by AndroidPrep from the AARs' R.txt, with the ids of the app's linked resource table */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, TreeMap<String, String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
            for (Map.Entry<String, String> n : e.getValue().entrySet()) {
                // Each field takes the app table's id for type/name; one aapt did not produce is
                // written as 0 and recorded in MISSING.
                String v = ids.get(e.getKey() + "/" + n.getKey());
                if (v == null) { v = "0"; missing++; MISSING.add(pkg + ".R." + e.getKey() + "." + n.getKey()); }
                sb.append("    public static final int ").append(n.getKey()).append(" = ").append(v).append(";\n");
            }
            sb.append("  }\n");
        }
        if (!styleableIds.isEmpty()) {
            sb.append("  public static final class styleable {\n    private styleable() {}\n");
            for (Map.Entry<String, List<String>> s : styleableIds.entrySet()) {
                String sname = s.getKey();
                List<String> orig = s.getValue();
                String[] attrAt = new String[orig.size()];
                // attrAt maps each original array position to its attribute suffix; indexes beyond
                // the array are ignored.
                for (String[] a : styleableAttrs.get(sname)) { int k = Integer.parseInt(a[1]); if (k < attrAt.length) attrAt[k] = a[0]; }
                List<long[]> pairs = new ArrayList<>();   // {id, index in the AAR}
                for (int k = 0; k < orig.size(); k++) {
                    long id = Long.decode(orig.get(k));
                    // Ids with package byte 0x01 are framework attrs, kept as written; others are
                    // looked up by name in the app table, and unresolved ones become 0 and are
                    // recorded.
                    if ((id >>> 24) != 0x01) {
                        String v = attrAt[k] == null ? null : ids.get("attr/" + attrAt[k]);
                        if (v == null) { missing++; id = 0; MISSING.add(pkg + ".R.styleable." + sname + "_" + attrAt[k]); } else id = Long.decode(v);
                    }
                    pairs.add(new long[]{id, k});
                }
                List<long[]> sorted = new ArrayList<>(pairs);
                sorted.sort(Comparator.comparingLong(x -> x[0]));   // obtainStyledAttributes wants ascending ids
                int[] newIndex = new int[orig.size()];
                // e.g. resolved ids {0x7f030005, 0x0101000e} sort to {0x0101000e, 0x7f030005}, so
                // index 0 becomes 1 and index 1 becomes 0; zeros of unresolved attrs sort to the
                // front.
                for (int k = 0; k < sorted.size(); k++) newIndex[(int) sorted.get(k)[1]] = k;
                sb.append("    public static final int[] ").append(sname).append(" = {");
                for (int k = 0; k < sorted.size(); k++) sb.append(k == 0 ? " " : ", ").append(String.format("0x%08x", sorted.get(k)[0]));
                sb.append(" };\n");
                for (String[] a : styleableAttrs.get(sname)) {
                    int k = Integer.parseInt(a[1]);
                    // An index outside the array is written unchanged.
                    sb.append("    public static final int ").append(sname).append('_').append(a[0]).append(" = ").append(k < newIndex.length ? newIndex[k] : k).append(";\n");
                }
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
        return missing;
    }

    // ---------------------------------------------------------------- files
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts children before their parents, so each folder is empty when
            // deleted; a missing path is left alone.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }

    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path o = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) { Files.createDirectories(o); continue; }
                // With overwrite false an existing file is kept, so REPLACE_EXISTING only takes
                // effect when overwrite is true.
                if (Files.exists(o) && !overwrite) continue;
                Files.createDirectories(o.getParent());
                Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}

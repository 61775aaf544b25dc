/*
 * Collects every resource key of the form type/name that res/ defines, reads the integer values
 * pinned for such keys in the R.java files under the second directory, and emits a public
 * declaration only for keys found in both. Scanning res first fills the set that the output loop
 * filters against, while the sorted map fixes output order so identical inputs yield identical
 * bytes. The write step compares against the existing file and replaces it through a temporary
 * file.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes res/values/public.xml so that aapt gives each resource that res/ defines and a tracked
 * R.java names that R.java's value. Usage: java tools/GenPublicXml.java RES_DIR JAVA_DIR
 */
public class GenPublicXml {
    static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    /**
     * The int keyword is optional and values may be hex or decimal; array fields initialised with
     * braces never match.
     */
    static final Pattern FIELD = Pattern.compile("(?:int\\s+)?(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    static final Pattern VALUE = Pattern.compile("<(string|color|dimen|style|attr|array|string-array|integer-array|integer|bool|item|declare-styleable|plurals|drawable)\\b[^>]*?\\bname=\"([^\"]+)\"([^>]*)>");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");
    static final Pattern TYPE = Pattern.compile("type=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        Path res = Paths.get(args[0]);
        Set<String> defined = new HashSet<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Strips qualifiers, so drawable-hdpi and drawable both count as drawable.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String name = f.getFileName().toString();
                if (name.equals("public.xml")) continue;
                // Non-XML files get empty text, so only their file name contributes a key.
                String text = name.endsWith(".xml") ? new String(Files.readAllBytes(f), StandardCharsets.UTF_8) : "";
                if (dir.equals("values")) {
                    Matcher m = VALUE.matcher(text);
                    while (m.find()) {
                        String type = m.group(1);
                        if (type.equals("item")) {
                            Matcher t = TYPE.matcher(m.group(0));
                            if (!t.find()) continue;
                            type = t.group(1);
                        }
                        // string-array and integer-array both become array.
                        if (type.endsWith("array")) type = "array";
                        if (type.equals("declare-styleable")) continue;
                        // Dots become underscores to match R field names, for example Theme.App
                        // becomes style/Theme_App.
                        defined.add(type + "/" + m.group(2).replace('.', '_'));
                    }
                } else {
                    // The name before the first dot becomes the key, for example ic_launcher.png
                    // becomes drawable/ic_launcher.
                    defined.add(dir + "/" + name.split("\\.")[0]);
                }
                // An @+id reference in any XML file, values included, defines an id.
                Matcher id = NEW_ID.matcher(text);
                while (id.find()) defined.add("id/" + id.group(1));
            }
        }
        Map<String, Long> pinned = new TreeMap<>();
        try (Stream<Path> files = Files.walk(Paths.get(args[1]))) {
            for (Path f : files.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String type = null;
                for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
                    Matcher c = CLASS.matcher(line);
                    // Nested classes such as string set the current type; the outer R class is
                    // skipped.
                    if (c.find() && !c.group(1).equals("R")) type = c.group(1);
                    Matcher v = FIELD.matcher(line);
                    if (type != null && v.find()) {
                        String key = type + "/" + v.group(1);
                        // Long.decode accepts both the 0x form and plain decimal.
                        long value = Long.decode(v.group(2));
                        Long old = pinned.put(key, value);
                        // The same key in two R.java files must carry one value.
                        if (old != null && old != value) throw new IllegalStateException(f + ": " + key + " differs");
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Long> e : pinned.entrySet()) {
            if (!defined.contains(e.getKey())) continue;
            String[] tn = e.getKey().split("/");
            // An id needs an item declaration as well as its public line.
            if (tn[0].equals("id")) out.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", tn[1]));
            out.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], tn[1], e.getValue()));
        }
        out.append("</resources>\n");
        Path target = res.resolve("values/public.xml");
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        // Identical content leaves the file untouched, so its modification time stays the same.
        if (Files.exists(target) && Arrays.equals(Files.readAllBytes(target), bytes)) return;
        // The temporary file sits in the target directory, so the atomic move stays on one file
        // system.
        Path tmp = Files.createTempFile(res.resolve("values"), "public", ".tmp");
        Files.write(tmp, bytes);
        Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}

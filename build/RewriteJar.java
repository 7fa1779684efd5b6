/*
 * Copies a zip archive from the first path argument to the second, passing .class entries through
 * rewriteClass and all other entries through unchanged. rewriteClass walks the constant pool,
 * rewrites Utf8 entries by SWAPS, and copies everything else byte for byte.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Copies the Kotlin Android Extensions compiler plugin jar, rewriting the class-file constant-pool
 * strings that name the embeddable compiler's relocated IntelliJ classes, so that the plugin loads
 * in the plain compiler that kotlin-maven-plugin runs.
 */
public class RewriteJar {
    /**
     * The slash form matches internal class names and descriptors; the dot form matches dotted
     * names such as string constants.
     */
    static final String[][] SWAPS = {
        {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
        {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
    };

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = rewriteClass(data);
                // A fresh entry carries only the name, so the size and checksum are computed for
                // the rewritten bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    static byte[] rewriteClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(b.length);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    byte[] s = new byte[in.readUnsignedShort()];
                    in.readFully(s);
                    // ISO-8859-1 maps every byte to one char and back, so non-ASCII bytes survive.
                    // The slash prefix is 21 bytes longer than its replacement, so lengths only
                    // shrink.
                    String text = new String(s, StandardCharsets.ISO_8859_1);
                    for (String[] swap : SWAPS) text = text.replace(swap[0], swap[1]);
                    byte[] t = text.getBytes(StandardCharsets.ISO_8859_1);
                    out.writeShort(t.length);
                    out.write(t);
                    break;
                }
                // Long and Double take two pool slots, hence the extra i++.
                case 5: case 6: copy(in, out, 8); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: copy(in, out, 4); break;
                case 15: copy(in, out, 3); break;
                case 7: case 8: case 16: case 19: case 20: copy(in, out, 2); break;
                // An unknown tag has no known size, so parsing cannot go on.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // The rest of the class refers to the pool by index. Count and order are kept, so the rest
        // copies over unchanged.
        in.transferTo(out);
        return buf.toByteArray();
    }

    static void copy(DataInputStream in, DataOutputStream out, int n) throws IOException {
        byte[] x = new byte[n];
        in.readFully(x);
        out.write(x);
    }
}

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

/**
 * What Gradle's android.enableJetifier=true does: rewrite android.support.* references
 * (bytecode, res XML, manifest) to androidx.* in every AAR of the given directory, in place.
 * Run by maven-antrun-plugin as a single-file source program.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        File out = new File(dir, "jetified");
        Set<FileMapping> files = new HashSet<>();
        // file names are groupId.artifactId-version.aar (copy-dependencies prependGroupId);
        // AndroidX itself keeps a few android.support.* names (AIDL) on purpose: never rewrite it
        for (File aar : dir.listFiles((d, name) -> name.endsWith(".aar") && !name.startsWith("androidx."))) {
            files.add(new FileMapping(aar, new File(out, aar.getName())));
        }
        Processor processor = Processor.Companion.createProcessor4(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false, // reversedMode
                false, // rewritingSupportLib
                true,  // useFallbackIfTypeIsMissing
                false, // allowAmbiguousPackages
                true,  // stripSignatures
                null,  // dataBindingVersion
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // copy nothing unmodified; skip libraries that already use androidx
        processor.transform2(files, false, true);
        File[] changed = out.listFiles();
        if (changed != null) {
            for (File f : changed) {
                System.out.println("jetified " + f.getName());
                Files.move(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            out.delete();
        }
    }
}

package api;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * Does the host's part: args[0] is a code file; args[1] and args[2], a description and a score,
 * add it to the dataset first.
 */
public class ASIAEngineExample {

    public static void main(String[] args) throws Exception {
        String code = FileUtils.readFileToString(new File(args[0]), StandardCharsets.UTF_8);
        ASIAEngine engine = ASIAEngine.getInstance();
        if (args.length > 2)
            System.out.println("addNewEntryToDataset: " + engine.addNewEntryToDataset(code, args[1], Integer.parseInt(args[2])));
        engine.initilize();
        if (engine.checkNullness()) {
            System.out.println("The assets are missing from /usr/local/ADANAServerAssets: see the README.");
            return;
        }
        System.out.println(engine.findClonesDescriptions(code));
    }
}

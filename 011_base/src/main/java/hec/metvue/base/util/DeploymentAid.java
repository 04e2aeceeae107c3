/*
 * Command-line tool that finds the .cmd files in the working directory, optionally asks about each
 * one, and replaces every "../.." in their lines with an absolute path rooted at the working
 * directory. The original files are left as they are. Each changed file is copied into a
 * "modified" subdirectory next to it, and the rewritten lines are written over that copy. Files
 * with no "../.." are not copied at all.
 */
package hec.metvue.base.util;

import hec.metvue.base.tin.spatialUtil.Usage;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeploymentAid
{

    public static void main(String[] args) throws Exception
    {
        File[] fileList = new File(System.getProperty("user.dir")).listFiles();
        List<File> filesToProcess = new ArrayList<>();

        for (File file : fileList)
        {
            // The suffix test ignores case, so X.CMD qualifies, and any name ending in
            // deploymentaid.cmd, not just that exact name, is excluded.
            if (file.getName().toLowerCase().endsWith(".cmd") &&
                    !file.getName().toLowerCase().endsWith("deploymentaid.cmd"))
            {
                filesToProcess.add(file);
            }
        }

        // Options and prompting run before any file is read; false means help was shown or the
        // user quit, so nothing is written.
        if (!processCommandLine(args, filesToProcess))
        {
            return;
        }

        for (File file : filesToProcess)
        {
            List<String> lines = getLinesFromFile(file);
            boolean changed = updateLinesInList(lines);

            if (changed)
            {
                File newFile = null;
                try
                {
                    File copyDir = new File(file.getParentFile(), "modified");

                    copyDir.mkdirs();
                    newFile = new File(copyDir, file.getName());
                    Files.copy(file.toPath(), newFile.toPath());
                } catch (IOException e)
                {
                    Logger.getLogger(DeploymentAid.class.getName()).log(Level.SEVERE,
                            "Unable to convert paths in file: " + file.getAbsolutePath(), e);
                }

                if (newFile != null)
                {
                    // FileWriter truncates the copy, so it ends up holding exactly the rewritten
                    // lines.
                    writeLinesBackToFile(newFile, lines);
                }
            }
        }
    }

    /**
     * Returns false to stop the run. Options are matched without regard to case. Any argument that
     * does not start with '-', or is not a known option, throws. Unless -noprompt was given, the
     * user is asked about each file, and files they decline are removed from the list.
     */
    private static boolean processCommandLine(String[] args, List<File> filesToProcess) throws Exception
    {
        boolean prompt = true;

        for (int argIndex = 0; argIndex < args.length; )
        {
            if (args[argIndex].charAt(0) != '-')
            {
                throw new Exception("[" + args[argIndex] + "] option not recognized. Processing aborted. Use -? for help");
            }

            switch (args[argIndex].toLowerCase())
            {
                case "-help":
                case "-?":

                    usage();
                    return false;
                case "-noprompt":  // Don't prompt before writing each file

                    prompt = false;
                    argIndex++;
                    break;
                default:
                    throw new Exception("[" + args[argIndex] + "] option not recognized. Processing aborted. Use -? for help");
            }
        }

        if (prompt)
        {
            int answer;

            for (int fileIndex = filesToProcess.size() - 1; fileIndex >= 0; ) // Backwards through the list so removing entries doesn't affect the indices
            {
                while (true) // Ask again until a recognized answer is given
                {
                    while (System.in.available() > 0)
                    {
                        System.in.read();  // Empty the keyboard buffer in case they have been hitting keys frantically
                    }
                    System.out.println();
                    System.out.print("Modify " + filesToProcess.get(fileIndex).getAbsolutePath() + "?  Yes/No/Quit/All: ");

                    // Only the first character typed is read. The rest of the line, including
                    // Enter, stays buffered until the drain loop clears it before the next prompt.
                    answer = System.in.read();
                    if (answer == 'n' || answer == 'N')
                    {
                        filesToProcess.remove(fileIndex);  // Don't process this one
                    } else if (answer != 'y' && answer != 'Y')
                    {
                        // -1 means end of input and counts as Quit, so a closed standard input
                        // ends the run instead of prompting forever.
                        if (answer == 'q' || answer == 'Q' || answer == -1)
                        {
                            return false;
                        } else if (answer == 'a' || answer == 'A')
                        {
                            // All accepts the current file and every file not yet asked about.
                            // Files already declined stay removed. For files [a, b, c], c is asked
                            // first; answering N to c and then A processes a and b.
                            return true;
                        } else
                        {
                            // Any unrecognized answer repeats the prompt for the same file,
                            // because fileIndex is unchanged.
                            continue;
                        }
                    }
                    // Reached for both Yes and No. After a removal only later entries have
                    // shifted, so decrementing still lands on the next earlier file.
                    fileIndex--;
                    break;
                }
            }
        }

        return true;
    }

    private static void usage()
    {
        Usage.usage("hec/metvue/base/resources/DeploymentAid.usage");
    }

    private static String relativizePathsInString(String input)
    {
        // Replaces every occurrence, not just a leading one. With user.dir C:\app, "call
        // ../../bin/x" becomes "call C:\app/../../bin/x".
        String retval = input.replace("../..", System.getProperty("user.dir") + "/../..");

        return retval;
    }

    /**
     * Any read failure is rethrown with the file name attached. The reader is closed in every
     * case, and errors from closing are ignored.
     */
    private static List<String> getLinesFromFile(File file) throws Exception
    {
        List<String> lines = new ArrayList<>();
        BufferedReader br = null;

        try
        {
            br = new BufferedReader(new FileReader(file));

            String line;

            while ((line = br.readLine()) != null)
            {
                lines.add(line);
            }
        } catch (Exception ex)
        {
            throw new Exception("Error processing file" + file.toString() + ". Original error is: " + ex.getMessage(), ex);
        } finally
        {
            try
            {
                if (br != null)
                {
                    br.close();
                }
            } catch (Exception e)
            {
            }
        }

        return lines;
    }

    private static boolean updateLinesInList(List<String> lines)
    {
        boolean changed = false;

        for (int i = 0; i < lines.size(); i++)
        {
            String line = relativizePathsInString(lines.get(i));

            if (!line.equals(lines.get(i)))
            {
                // Replaces the line at the same index, so the list size and the loop index stay
                // valid.
                lines.remove(i);
                lines.add(i, line);
                changed = true;
            }
        }

        return changed;
    }

    private static void writeLinesBackToFile(File file, List<String> lines) throws Exception
    {
        BufferedWriter bw = null;

        try
        {
            bw = new BufferedWriter(new FileWriter(file));

            for (String line : lines)
            {
                bw.write(line);
                bw.newLine();
            }
        } catch (Exception ex)
        {
            throw new Exception("Error writing file" + file.toString() + ". Original error is: " + ex.getMessage(), ex);
        } finally
        {
            try
            {
                if (bw != null)
                {
                    bw.close();
                }
            } catch (Exception e)
            {
            }
        }
    }

}

/*
 * Holds one calculator script tied to a JSON file: a tree of function nodes under a root
 * operation-block node, plus an mxGraph wire diagram drawn from that tree. Construction and
 * reloadFromFile read the file into the tree first and rebuild the graph second, because the graph
 * is built only from the tree. Saving goes the other way: the tree's first loadable function is
 * taken as the root OperationBlock and written through MetCalculatorReadWrite. isModified does the
 * same write into memory and compares the result with the file, and runCompute hands the tree's
 * functions to the progress runner.
 */
package hec.metvue.nb.ui.metcalculator;

import com.mxgraph.model.mxCell;
import com.mxgraph.view.mxGraph;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.nb.ui.metcalculator.tree.FunctionNode;
import hec.metvue.nb.ui.metcalculator.tree.OperationBlockNode;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import jakarta.json.Json;
import jakarta.json.JsonReader;
import jakarta.json.JsonStructure;
import jakarta.json.JsonWriter;
import jakarta.json.JsonWriterFactory;
import jakarta.json.stream.JsonGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.tree.DefaultMutableTreeNode;

public class MetCalcScript {
    /**
     * Every vertex is inserted at 0,0 with this fixed width and height.
     */
    private static final double CELL_WIDTH   = 140.0;
    private static final double CELL_HEIGHT  = 65.0;
    private File jsonFile;
    /**
     * This is replaced on each read, so a tree obtained earlier from getTreeRoot goes stale after
     * reloadFromFile.
     */
    private OperationBlockNode rootNode;
    /**
     * Overwritten from rootNode before each save and each modification check.
     */
    private OperationBlock rootBlock = new OperationBlock();
    private mxGraph mxGraph;
    /**
     * Gives each node a single cell, so a node reached both as a child and as an edge target is
     * drawn once. Rebuilt on every updateMxGraph.
     */
    private Map<FunctionNode, mxCell> vertexMap;

    /**
     * The file need not exist, since a missing file yields an empty root and an empty graph.
     * jsonFile itself must be non-null, because its path is read at once.
     */
    public MetCalcScript(File jsonFile) {
        this.jsonFile = jsonFile;
        buildNodesFromJson();
        updateMxGraph();
    }

    @Override
    public String toString() {
        // Falls back to a fixed label when setJsonFile has cleared the file.
        String retval = "new_script";
        if (jsonFile != null) {
            retval = jsonFile.getName();
        }
        return retval;
    }

    private void buildNodesFromJson() {
        // The tree starts fresh every time. A failed read, or a file holding zero or several
        // operation blocks, leaves an empty tree and not the previous one.
        rootNode = new OperationBlockNode();
        String filePath = jsonFile.getAbsolutePath();
        if (Files.exists(Paths.get(filePath))) {
            try (FileReader fileReader = new FileReader(filePath)) {
                MetCalculatorReadWrite manager = new MetCalculatorReadWrite();
                if (manager.read(fileReader, filePath)) {
                    List<OperationBlock> operationBlocks = manager.getOperationBlocks();

                    // only a single root operation block is loaded
                    if (operationBlocks.size() == 1) {
                        rootNode.loadFunction(operationBlocks.get(0));
                    }
                } else {
                    MetVueLogger.log(MetCalcScript.class.getName(),
                        new LogSourceIdentifier(), Level.SEVERE,
                        "Unable to read file: " + filePath + ". Aborting...");
                }
            } catch (Exception ex) {
                // Read errors are logged and not thrown, so the constructor still finishes with
                // the empty tree.
                MetVueLogger.log(MetCalcScript.class.getName(),
                    new LogSourceIdentifier(), Level.SEVERE,
                    "Unable to read file: " + filePath + ". Aborting...", ex);
            }
        }
    }

    /**
     * Returns null when the file is unset or absent; otherwise it reformats the file's text.
     */
    public String getPrettifiedJsonString() throws IOException {
        if (jsonFile != null && jsonFile.exists()) {
            try (Reader r = new BufferedReader(new FileReader(jsonFile))) {
                return getPrettifiedJsonString(r);
            }
        }
        return null;
    }

    /**
     * Parses the whole reader as one JSON value and writes it back with pretty printing on.
     * Malformed input makes the jakarta.json reader throw.
     */
    public static String getPrettifiedJsonString(Reader reader) {
        JsonStructure json;
        try (JsonReader jr = Json.createReader(reader)) {
            json = jr.read();
        }

        Map<String, Object> props = Map.of(JsonGenerator.PRETTY_PRINTING, true);
        JsonWriterFactory wf = Json.createWriterFactory(props);
        StringWriter out = new StringWriter();
        try (JsonWriter jw = wf.createWriter(out)) {
            jw.write(json);
        }
        return out.toString();
    }

    public void runCompute() {
        // The raw cast drops the list's generic type so the list can be passed unchanged.
        MetCalculatorSettingsInteractions
            .runWithProgress((List) rootNode.getLoadableFunctions());
    }

    /**
     * Writes the text verbatim over the file without parsing it. The tree and graph keep their old
     * state until reloadFromFile runs.
     */
    public void saveScript(String jsonString) {
        try (FileWriter file = new FileWriter(jsonFile)) {
            file.write(jsonString);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public MetCalcScript copy(String copyFilePath) {
        // The copy's contents are streamed one character at a time from the current file, and the
        // returned script is loaded from the copy.
        File copyFile = new File(copyFilePath);
        try {
            copyFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (FileReader fileReader = new FileReader(jsonFile);
             FileWriter fileWriter = new FileWriter(copyFile);) {
            int c;
            while ((c = fileReader.read()) != -1) {
                fileWriter.write(c);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new MetCalcScript(copyFile);
    }

    public void writeJsonFile() {
        // Missing parent directories and the file are created first. A creation error is printed,
        // and the write is still attempted.
        if (!jsonFile.exists()) {
            try {
                if (!jsonFile.getParentFile().exists()) {
                    jsonFile.getParentFile().mkdirs();
                }
                jsonFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeJsonFileFromNodes();
    }

    private void writeJsonFileFromNodes() {
        // The first loadable function must be the root OperationBlock. An empty list throws
        // IndexOutOfBoundsException, and any other type throws ClassCastException.
        rootBlock = (OperationBlock) rootNode.getLoadableFunctions().get(0);

        MetCalculatorReadWrite readWrite = new MetCalculatorReadWrite();
        readWrite.getOperationBlocks().add(rootBlock);

        try {
            String filePath = jsonFile.getAbsolutePath();
            // This passes the same path argument that isModified uses, so the saved text and the
            // comparison text are produced alike.
            readWrite.write(new FileWriter(filePath), filePath);
        } catch (IOException e) {
            MetVueLogger.log(MetCalcScript.class.getName(),
                new LogSourceIdentifier(), Level.SEVERE,
                "Unable to save JSON file.", e);
        }
    }

    public DefaultMutableTreeNode getTreeRoot() {
        return rootNode;
    }

    public mxGraph getMxGraph() {
        return mxGraph;
    }

    /**
     * Rebuilds the diagram from scratch. Each top-level child becomes a vertex with an edge to the
     * successor chosen by findNextNode, and loadGraphBlock places each operation block's children
     * inside the block's cell. All changes are batched between beginUpdate and endUpdate.
     */
    public void updateMxGraph() {
        vertexMap = new HashMap<>();
        mxGraph = WireGraphHelper.buildMxGraph();

        mxGraph.getModel().beginUpdate();
        mxGraph.setCellsMovable(false);
        Object parent = mxGraph.getDefaultParent();

        // Each block gets the next column number. For children [reader, blockA, blockB], the
        // non-block reader at i=0 raises the count to 1, so blockA gets column 1 and blockB gets
        // column 2. If the first child is a block, it gets column 0.
        int blockCount = 0;
        FunctionNode nextNode = null;
        for (int i = 0; i < rootNode.getChildCount(); i++) {
            FunctionNode childNode = (FunctionNode) rootNode.getChildAt(i);
            mxCell cell = getOrCreateVertex(parent, childNode);
            hec.metvue.nb.ui.metcalculator.WireGraphHelper.setCellStyle(mxGraph, childNode, cell);

            // wire graph adjustments
            nextNode = findNextNode(i, rootNode);
            if (nextNode != null) {
                mxCell nextCell = getOrCreateVertex(parent, nextNode);
                mxGraph.insertEdge(parent, null, "", cell, nextCell);
            }

            // for operation blocks, group the nodes in the wire graph and set
            // a wire diagram column
            if (childNode instanceof OperationBlockNode) {
                loadGraphBlock(cell, (OperationBlockNode) childNode, blockCount);
                blockCount++;
            } else if (i == 0) {
                blockCount++;
            }
        }

        mxGraph.getModel().endUpdate();
    }

    private mxCell getOrCreateVertex(Object parent, FunctionNode node) {
        mxCell retval;
        if (vertexMap.containsKey(node)) {
            retval = vertexMap.get(node);
        } else {
            // The node is the cell's value, and the result of node.getFunction() is passed as the
            // cell id.
            retval = (mxCell) mxGraph.insertVertex(parent, node.getFunction(), node, 0,
                0, MetCalcScript.CELL_WIDTH, MetCalcScript.CELL_HEIGHT);
            vertexMap.put(node, retval);
        }
        return retval;
    }

    /**
     * Scans forward from index+1 for the first sibling to link to. It skips operation blocks whose
     * first child is a supplier, but accepts empty blocks and non-block nodes. For children [A,
     * block starting with a supplier, B], index 0 gives B. Returns null when nothing follows.
     */
    private FunctionNode findNextNode(int index, OperationBlockNode rootNode) {

        FunctionNode retval = null;
        int nextIndex = index + 1;
        while (retval == null && nextIndex < rootNode.getChildCount()) {
            FunctionNode nextNode = (FunctionNode) rootNode.getChildAt(nextIndex);
            if (nextNode instanceof OperationBlockNode) {
                if (nextNode.getChildCount() == 0 || !((FunctionNode) nextNode.getChildAt(0)).isSupplier()) {
                    retval = nextNode;
                }
            } else {
                retval = nextNode;
            }
            nextIndex++;
        }

        return retval;
    }

    /**
     * Moves each child vertex into the group cell, links it to its successor as at the top level,
     * and recurses into nested blocks. Nested blocks begin at the parent's column and each later
     * one takes the next: two nested blocks inside column 1 get columns 1 and 2. Edges are
     * inserted under the default parent, not under the group.
     */
    private void loadGraphBlock(mxCell group, OperationBlockNode blockNode, int wireDiagramColumn) {
        blockNode.setWireDiagrammColumn(wireDiagramColumn);
        Object parent = mxGraph.getDefaultParent();
        for (int i = 0; i < blockNode.getChildCount(); i++) {
            FunctionNode childNode = (FunctionNode) blockNode.getChildAt(i);
            mxCell cell = getOrCreateVertex(parent, childNode);
            hec.metvue.nb.ui.metcalculator.WireGraphHelper.setCellStyle(mxGraph, childNode, cell);
            // The vertex was created under the default parent, and this moves it into the block's
            // group cell.
            mxGraph.addCell(cell, group);

            // wire graph adjustments
            FunctionNode nextNode = findNextNode(i, blockNode);
            if (nextNode != null) {
                mxCell nextCell = getOrCreateVertex(parent, nextNode);
                mxGraph.insertEdge(parent, null, "", cell, nextCell);
            }

            if (childNode instanceof OperationBlockNode) {
                loadGraphBlock(cell, (OperationBlockNode) childNode, wireDiagramColumn);
                wireDiagramColumn++;
            }
        }
    }

    public File getJsonFile() {
        return jsonFile;
    }

    public void setJsonFile(File file) {
        // Only the path changes; the tree and graph keep what was read from the old file.
        this.jsonFile = file;
    }

    /**
     * Serializes the current tree as a save would, then compares it with the file text after
     * stripping all whitespace. Reformatting alone therefore counts as unchanged, and whitespace
     * inside string values is ignored as well. Returns true when the file is unset, absent or
     * unreadable.
     */
    public boolean isModified() {
        if (jsonFile != null  && jsonFile.exists()){
            try {
                rootBlock = (OperationBlock) rootNode.getLoadableFunctions().get(0);

                MetCalculatorReadWrite readWrite = new MetCalculatorReadWrite();
                readWrite.getOperationBlocks().add(rootBlock);
                StringWriter writer = new StringWriter();
                // Serializes to memory against the script's own file, so paths are relative as saved.
                readWrite.write(writer, jsonFile.getAbsolutePath());

                String currentJson = writer.toString();
                // The bytes are decoded with the platform default charset.
                String jsonFromFile = new String(Files.readAllBytes(Paths.get(jsonFile.getAbsolutePath())));

                //remove whitespace for comparison
                String normalizedStr1 = currentJson.replaceAll("\\s+", "");
                String normalizedStr2 = jsonFromFile.replaceAll("\\s+", "");
                return !normalizedStr1.equals(normalizedStr2);
            } catch (IOException e) {
                MetVueLogger.log(MetCalcScript.class.getName(),
                    new LogSourceIdentifier(), Level.SEVERE,
                    "Unable to find JSON file.", e);
                return true;
            }
        }
        return true;
    }

    public void reloadFromFile() {
        // Any unsaved edits in the tree are discarded, and the tree is rebuilt before the graph.
        buildNodesFromJson();
        updateMxGraph();
    }
}

/* Stand-in for the shared library's RmaFileChooserField: a path field whose "..." button opens a file chooser
   (files or folders) with the given filters, starting in the default path; a chosen file's path becomes the text
   and the file-selected and action listeners are told. */
package com.rma.swing;

import hec.gui.AbstractFileChooserField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class RmaFileChooserField extends AbstractFileChooserField {
    private static final long serialVersionUID = 1L;
    private final List<FileFilter> filters = new ArrayList<>();
    private final List<ActionListener> fileSelectedListeners = new ArrayList<>();
    private FileFilter selectedFilter;
    private String defaultPath;

    public void setFilters(List<FileFilter> filters) {
        this.filters.clear();
        this.filters.addAll(filters);
    }

    public void setSelectedFilter(FileFilter filter) {
        selectedFilter = filter;
    }

    public void setDefaultPath(String path) {
        defaultPath = path;
    }

    public void addFileSelectedListener(ActionListener listener) {
        fileSelectedListeners.add(listener);
    }

    @Override
    public boolean displayFileChooserDialog() {
        String text = getText();
        File start = text != null && !text.isEmpty() ? new File(text) : defaultPath != null ? new File(defaultPath) : null;
        JFileChooser chooser = new JFileChooser(start != null && start.isFile() ? start.getParentFile() : start);
        chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        for (FileFilter filter : filters) {
            chooser.addChoosableFileFilter(filter);
        }
        if (selectedFilter != null) {
            chooser.setFileFilter(selectedFilter);
        }
        if (chooser.showDialog(this, "Select") != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return false;
        }
        setText(chooser.getSelectedFile().getPath());
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText());
        for (ActionListener listener : new ArrayList<>(fileSelectedListeners)) {
            listener.actionPerformed(event);
        }
        postActionEvent();
        return true;
    }
}

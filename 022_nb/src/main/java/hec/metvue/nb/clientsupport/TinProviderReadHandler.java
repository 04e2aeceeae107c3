/*
 * Handles a request to change which TIN sources the workspace reads, using a JDOM request
 * document. The request's "tins" element either lists individual TINs (plain files or DSS records)
 * or carries one "filter" that picks a provider, a search location and mask, and optional time and
 * duration windows. processSetTinFilesCommand works on the workspace's shared TIN provider
 * manager. It switches off refreshing of resultant data objects, applies one of the two paths,
 * then stops the grid getter, re-enables refreshing, marks results stale and rebuilds them. A
 * "readreport" element describing the filter outcome is appended to the response. Every failure is
 * reported through MetVueServer.getErrorDocument using the request root's "command" and "id"
 * attributes.
 */
package hec.metvue.nb.clientsupport;

import hec.metvue.client.interfaces.IMetVueConstants;
import hec.metvue.nb.helpers.TinGridSettingsAdjustmentHelper;
import hec.metvue.plugins.tinprovider.base.dss.TinDssProviderReadSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.RelativeDate;
import hec.metvue.util.util.TimeStep;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.DatatypeFactory;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated, and
 * processSetTinFilesCommand is the single entry point.
 */
public class TinProviderReadHandler {

   private TinProviderReadHandler() {
   }

   /**
    * Runs the whole command. The helpers signal failure either by returning null or by returning
    * true, and this method then returns at once; on success it refreshes the manager's results and
    * writes the report. When isIgnoreSearchDates is set, the filter's start and end dates are
    * parsed and then cleared, so the time window from the request has no effect.
    */
   static void processSetTinFilesCommand(Document docRequest, Document docResponse, boolean isIgnoreSearchDates) {
      StringBuilder sb = new StringBuilder();
      // Collects any problem text in sb, so that the error built just below can explain why the
      // settings could not be obtained.
      ICommonWorkspaceSettings settings = MetVueServer.getSettingsPrefs(docRequest, true, true, sb);
      ITINProviderReadSettings tps = null;
      if (settings == null) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), sb.toString(), null);
         return;
      }
      // Refreshing is turned off before any provider or list changes and turned back on only at
      // the end, after all edits are in place.
      settings.getTinProviderManager().setOkToRefreshResultantDataObjects(false);

      ITINProviderManager tpm = settings.getTinProviderManager();
      // If "tins" is absent, tinList is null. The lookup inside getMapModifyType then throws, that
      // helper's catch reports an action error, and the method returns.
      Element tinList = docRequest.getRootElement().getChild("tins");
      // A missing "action" attribute defaults to replace, and a missing "aggregateType" defaults
      // to temporal; an unknown value for either one ends the request.
      IMetVueConstants.MapModifyType tinAction = getMapModifyType(docRequest, tinList);
      if (tinAction == null) {
         return;
      }
      IMetVueConstants.AggregationType aggregationType = getAggregationType(docRequest, tinList);
      if (aggregationType == null) {
         return;
      }

      Element filter = tinList.getChild("filter");

      // A filter takes priority over any "tin" children: when both are present, the listed TINs
      // are ignored.
      if (filter != null) {

         tps = updateProviderReadSettingsFromFilter(docRequest, isIgnoreSearchDates, tinAction, filter, tpm, aggregationType, settings);
         if (tps == null) {
            return;
         }
      } else {
         // This branch leaves tps null, so the report written later contains an empty string.
         if (updateSettingsFromTinList(docRequest, tinAction, tinList, tpm)) {
            return;
         }
      }
      // The order matters: the grid getter is stopped, refreshing is re-enabled and the results
      // are flagged stale before the rebuild is requested. That way the rebuild sees the new
      // settings.
      settings.getTinProviderManager().stopTinGridGetter(false);
      settings.getTinProviderManager().setOkToRefreshResultantDataObjects(true);
      settings.getTinProviderManager().setResultantDataObjectsStale(true);
      tpm.updateResultantFilesUsingCurrentSettings(false, true);
      // Reads the resultant data objects after the rebuild, so the reported TIN count reflects the
      // settings just applied.
      addTPSReport(docResponse, tps);

   }

   @SuppressWarnings("unchecked")
   private static boolean updateSettingsFromTinList(Document docRequest, IMetVueConstants.MapModifyType tinAction, Element tinList, ITINProviderManager tpm) {
      List<ITINIdentifier> tinObjectList = new ArrayList<>();
      // Only replace and add can be expressed as an explicit list; any other action reaches the
      // else branch at the end.
      if ((tinAction == IMetVueConstants.MapModifyType.replace) || (tinAction == IMetVueConstants.MapModifyType.add)) {

         List tinObjects = tinList.getChildren("tin");
         for (int i = 0; i < tinObjects.size(); i++) {
            // The raw list may hold non-element content, so only Element entries are examined and
            // anything else is skipped silently.
            if (tinObjects.get(i) instanceof Element) {
               Element tin = (Element) tinObjects.get(i);
               // Each entry needs a valid "type" attribute. A null result means the error was
               // already built inside getTinMediaType.
               IMetVueConstants.TinMediaType tinMediaType = getTinMediaType(tin, docRequest, "The 'type' attribute associated with a tin element must be either ");
               if (tinMediaType == null) {
                  return true;
               }
               // File entries give the path as the element's own text, while DSS entries use
               // "file" and "path" child elements.
               if (tinMediaType == IMetVueConstants.TinMediaType.file) {
                  if (addFileObject(docRequest, tin, tinObjectList)) {
                     return true;
                  }
               } else if (tinMediaType == IMetVueConstants.TinMediaType.dss) {

                  if (addDssDataObject(docRequest, tin, tinObjectList)) {
                     return true;
                  }
               } else {
                  MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'type' attribute associated with a tin element is valid but not accounted for by this application " + tinMediaType, null);
                  return true;
               }

            }
         }

         // This is reached, for example, when "tins" has no "tin" children, or only non-element
         // content.
         if (tinObjectList.isEmpty()) {

            MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "No valid tins defined.", null);
            return true;
         }
         try {
            // Maps this class's replace/add onto the helper's ActionType. A false return and a
            // thrown exception both turn into the same error text.
            if (!TinGridSettingsAdjustmentHelper.modifySettingsForTinList(tinObjectList, tinAction == IMetVueConstants.MapModifyType.replace ? TinGridSettingsAdjustmentHelper.ActionType.replace : TinGridSettingsAdjustmentHelper.ActionType.add, tpm)) {
               MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Could not modfy TinGridSettings.", null);
               return true;
            }
         } catch (Exception exception) {
            MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Could not modify TinGridSettings.", exception);
            return true;
         }
      } else {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'action' attribute associated with a tinList element only supports " + IMetVueConstants.MapModifyType.replace + " or " + IMetVueConstants.MapModifyType.add, null);
         return true;
      }
      return false;
   }

   /**
    * Configures one provider's read settings from a filter element and returns them, or returns
    * null after an error. The order is fixed: first the provider is resolved, then the location
    * and mask are set, then the selection is made dynamic, then time filtering is applied. The
    * time step needs the settings object obtained in the first step.
    */
   private static ITINProviderReadSettings updateProviderReadSettingsFromFilter(Document docRequest, boolean isIgnoreSearchDates, IMetVueConstants.MapModifyType tinAction, Element filter, ITINProviderManager tpm, IMetVueConstants.AggregationType aggregationType, ICommonWorkspaceSettings settings) {
      // A filter always replaces the current selection, because the provider is switched and its
      // prior results are cleared in getTinProviderReadSettings; add is therefore refused.
      if (tinAction != IMetVueConstants.MapModifyType.replace) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'action' attribute associated with a tinList element must be " + IMetVueConstants.MapModifyType.replace + " when a filter is specified.", null);
         return null;
      }
      IMetVueConstants.TinMediaType filterType = getTinMediaType(filter, docRequest, "The 'type' attribute associated with a filter element must be either ");
      if (filterType == null) {
         return null;
      }
      // Returns null when no registered provider's name matches the filter type, for example a
      // "dss" filter with no DSS provider installed.
      ITINProviderReadSettings tps = getTinProviderReadSettings(tpm, filterType, aggregationType);
      if (tps == null) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot find valid TIN provider to process commands.", null);
         return null;
      }
      Document errorResponse = setTINSelectionMaskAndLocationForProviderReadSettings(tps, docRequest, filterType, filter);

      // On a location or mask error, this runs the same stop, re-enable, stale and rebuild
      // sequence as the success path. Refreshing is therefore not left switched off, and the
      // results match whatever settings the provider now holds.
      if (errorResponse != null) {
         settings.getTinProviderManager().stopTinGridGetter(false);
         settings.getTinProviderManager().setOkToRefreshResultantDataObjects(true);
         settings.getTinProviderManager().setResultantDataObjectsStale(true);
         tpm.updateResultantFilesUsingCurrentSettings(false, true);

         return null;
      }
      // DYNAMIC selection means the TINs come from the search location and mask rather than from a
      // fixed list.
      tps.setSelectionType(ITINProviderReadSettings.TINSELECTIONTYPE.DYNAMIC);

      errorResponse = performTimeFiltering(docRequest, filter, tps);
      // The override is applied after parsing, so a malformed time element still fails the request
      // below even when dates are ignored.
      if (isIgnoreSearchDates) {
         tps.getTimeFilterOptions().setEnableTimeFiltering(false);
         tps.getTimeFilterOptions().setStartDate(null);
         tps.getTimeFilterOptions().setEndDate(null);
      }
      if (errorResponse != null) {
         return null;
      }
      return tps;
   }

   @SuppressWarnings("UseSpecificCatch")
   private static boolean addDssDataObject(Document docRequest, Element tin, List<ITINIdentifier> tinObjectList) {
      File f = new File(tin.getChildText("file"));
      if (!f.exists()) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Dss file does not exist " + f.getName(), null);
         return true;
      }
      String path = tin.getChildText("path");
      if (!DssDataObject.isValidImagePath(path)) {

         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Dss path is invalid " + path, null);
         return true;
      }
      try {
         // The canonical path gives the same file one textual form however the request wrote it.
         // The DSS times are read in GMT.
         tinObjectList.add(new DssDataObject(f.getCanonicalPath(), path, TimeZone.getTimeZone("GMT")));
      } catch (IOException iOException) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "File is not valid " + f.getName(), null);
         return true;
      }
      return false;
   }

   /**
    * Adds a TinFileObject for a "tin" entry whose text content is the file path. Returns true
    * after building an error when that path does not exist.
    */
   private static boolean addFileObject(Document docRequest, Element tin, List<ITINIdentifier> tinObjectList) {
      File f = new File(tin.getText());
      if (!f.exists()) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "File does not exist " + f.getName(), null);
         return true;
      }
      tinObjectList.add(new TinFileObject(f));
      return false;
   }

   /**
    * Parses the element's "type" attribute as a TinMediaType. On failure, builds an error whose
    * text is the caller's prefix x followed by the allowed values, and returns null. A missing
    * attribute makes valueOf throw too, so it ends in the same catch.
    */
   private static IMetVueConstants.TinMediaType getTinMediaType(Element tin, Document docRequest, String x) {
      try {
         IMetVueConstants.TinMediaType tinMediaType = IMetVueConstants.TinMediaType.valueOf(tin.getAttributeValue("type"));
         return tinMediaType;
      } catch (Exception e) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), x + Arrays.toString(IMetVueConstants.TinMediaType.values()), null);
         return null;
      }
   }

   /**
    * Reads "aggregateType" from the list element, with "temporal" as the default when the
    * attribute is absent. An unknown name gives an error listing the allowed values, and the
    * method returns null.
    */
   private static IMetVueConstants.AggregationType getAggregationType(Document docRequest, Element tinList) {
      try {
         IMetVueConstants.AggregationType aggregationType = IMetVueConstants.AggregationType.valueOf(tinList.getAttributeValue("aggregateType", IMetVueConstants.AggregationType.temporal.toString()));
         return aggregationType;
      } catch (Exception e) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'aggregateType' attribute associated with a tinList element must be either " + Arrays.toString(IMetVueConstants.AggregationType.values()), null);
         return null;
      }
   }

   /**
    * Reads "action" from the list element, with "replace" as the default when the attribute is
    * absent. An unknown name gives an error listing the allowed values, and the method returns
    * null.
    */
   private static IMetVueConstants.MapModifyType getMapModifyType(Document docRequest, Element tinList) {
      try {
         IMetVueConstants.MapModifyType tinAction = IMetVueConstants.MapModifyType.valueOf(tinList.getAttributeValue("action", IMetVueConstants.MapModifyType.replace.toString()));
         return tinAction;
      } catch (Exception e) {
         MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'action' attribute associated with a tinList element must be either " + Arrays.toString(IMetVueConstants.MapModifyType.values()), null);
         return null;
      }
   }

   /**
    * Appends a "readreport" element to the response root. Its text summarises the filter settings
    * and the TIN count when tps is set; otherwise the element is empty.
    */
   private static void addTPSReport(Document doc, ITINProviderReadSettings tps) {
      Element e = new Element("readreport");
      String report = "";

      if (tps != null) {
         report = "TIN filter settings:\n"
                 + "Start Date:" + tps.getTimeFilterOptions().getBegDate() + ";\n"
                 + "End Date: " + tps.getTimeFilterOptions().getEndDate() + ";\n"
                 + "Interval: " + tps.getTimeFilterOptions().getDurationAmount() + tps.getTimeFilterOptions().getDurationInterval() + ";\n"
                 + "Search Location: " + tps.getSearchLocation() + ";\n"
                 + "Search Mask: " + tps.getSelectionMask() + ";\n"
                 + "Provider: " + tps.getProviderReadSettingsName();

         // The count is the size of the provider's resultant data objects, which the rebuild
         // triggered in the caller has just refreshed. For example, a provider named dss that
         // found 12 matches reports "dss loaded 12 TINs based on provided filters."
         report += "\n" + tps.getProviderReadSettingsName() + " loaded " + tps.getResultantDataObjects().size() + " TINs based on provided filters.";

      }
      e.addContent(report);
      doc.getRootElement().addContent(e);
   }

   @SuppressWarnings("unchecked")
   private static ITINProviderReadSettings<?> getTinProviderReadSettings(ITINProviderManager tpm, IMetVueConstants.TinMediaType filterType, IMetVueConstants.AggregationType aggregationType) {
      ITINProviderReadSettings<?> tps = null;
      // check if the requested provider is already active
      if (tpm.getActiveReadSettingsProviders().size() == 1) {
         ITINProviderReadSettings<?> tpsTest = tpm.getActiveReadSettingsProviders().get(0);
         if ((filterType == IMetVueConstants.TinMediaType.file && tpsTest.getProviderReadSettingsName().equalsIgnoreCase("file")) || (filterType == IMetVueConstants.TinMediaType.dss && tpsTest.getProviderReadSettingsName().equalsIgnoreCase("dss"))) {
            tps = tpsTest;
         }
      }
      // When the lookup is needed, the matching provider is made the active read provider. Its
      // settings are taken as the first active entry, and its earlier results are emptied so that
      // old TINs do not carry over.
      if (tps == null) {
         // check if the provider exists
         List<ITINProvider> providers = TinProviderContainer.getIOProviders();
         for (ITINProvider provider : providers) {
            if ((filterType == IMetVueConstants.TinMediaType.file && provider.getProviderName().equalsIgnoreCase("file")) || (filterType == IMetVueConstants.TinMediaType.dss && provider.getProviderName().equalsIgnoreCase("dss"))) {
               // the desired provider is NOT active but supported
               try {
                  tpm.setActiveReadProvider(provider.getProviderName());
                  tps = tpm.getActiveReadSettingsProviders().get(0);
                  // clear any previously loaded data objects
                  tps.setResultantDataObjects(Collections.emptyList(), false);
               } catch (Exception e) {
               }
               // The loop stops at the first name match, even when activation failed, so a later
               // provider with the same name is never tried.
               break;
            }
         }

      }
      // Only temporal and spatial are mapped to the provider's own enum. Any other value leaves
      // the provider's aggregation type unchanged.
      if ((tps != null) && (aggregationType != null)) {
         if (aggregationType == IMetVueConstants.AggregationType.temporal) {
            tps.setAggregationType(ITINProviderReadSettings.AggregationType.Temporal);
         } else if (aggregationType == IMetVueConstants.AggregationType.spatial) {
            tps.setAggregationType(ITINProviderReadSettings.AggregationType.Spatial);
         }
      }

      return tps;
   }

   /**
    * Sets the search location and selection mask on tps from the filter's children. Returns an
    * error document on failure and null on success, including when filterType is null. Files use
    * "mask"; DSS uses "fileName", an optional "cwmsMonthlyFile" and a required "pathName".
    */
   private static Document setTINSelectionMaskAndLocationForProviderReadSettings(ITINProviderReadSettings<?> tps, Document docRequest, IMetVueConstants.TinMediaType filterType, Element filter) {
      if (null != filterType) {
         switch (filterType) {
            case file:
               String filemask = filter.getChildText("mask");
               if (filemask == null) {
                  return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "A filter must have a filemask element defined.", null);
               }
               File f = new File(filemask);
               if (f.isDirectory()) {
                  try {
                     tps.setSearchLocation(f.getCanonicalPath());
                  } catch (IOException iOException) {
                     Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", iOException);
                     return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot convert filemask element to a valid directory &/or filename.", null);
                  }
                  tps.setSelectionMask("*");
               } else {
                  tps.setSearchLocation(f.getParent());
                  tps.setSelectionMask(f.getName());
               }
               break;
            case dss:
               String filename = filter.getChildText("fileName");
               if (filename == null) {
                  return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "A DSS filter must have a filename element defined.", null);
               }
               // Boolean.parseBoolean treats anything other than "true" (in any case) as false, so
               // a missing or misspelled flag means the normal single-file format.
               String isMonthlyFormat = filter.getChildText("cwmsMonthlyFile");
               boolean useMonthlyFormat = false;
               if (isMonthlyFormat != null) {
                  useMonthlyFormat = Boolean.parseBoolean(isMonthlyFormat);
               }

               f = new File(filename);

               // A path that exists but is not a regular file is always rejected. A path that does
               // not exist is accepted only in monthly mode. The search location is cleared on
               // rejection so it does not keep a stale value.
               if ((f.exists() && !f.isFile()) || (!f.exists() && !useMonthlyFormat)) {
                  tps.setSearchLocation("");
                  return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot convert filename element to a valid dss file (file must exist).", null);
               }
               // Only DSS provider settings carry the monthly-file flag; other settings types skip
               // it.
               if (tps instanceof TinDssProviderReadSettings) {
                  ((TinDssProviderReadSettings) tps).setUseCwmsMonthlyFiles(useMonthlyFormat);
               }

               try {
                  tps.setSearchLocation(f.getCanonicalPath());
               } catch (IOException iOException) {
                  Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", iOException);
                  return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot convert filename element to a valid dss file (file must exist).", null);
               }
               // The mask is first reset to "*" and then replaced by "pathName". If "pathName" is
               // missing, the mask stays "*" and an error is returned.
               tps.setSelectionMask("*");
               String pathmask = filter.getChildText("pathName");
               if (pathmask == null) {
                  return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "A DSS filter must have a pathmask element defined.", null);
               }
               tps.setSelectionMask(pathmask);
               break;
            // Reached for any TinMediaType constant other than file and dss.
            default:
               return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'type' attribute associated with a filter '" + filterType + "' is not handled.", null);

         }
      }
      return null;
   }

   /**
    * Applies the filter's time zone, start and end times, window type and image duration to tps.
    * Returns an error document on the first problem and null on success. A problem partway through
    * leaves the settings already applied in place.
    */
   private static Document performTimeFiltering(Document docRequest, Element filter, ITINProviderReadSettings<?> tps) {
      Element t1e = filter.getChild("tin_start_time");
      Element t2e = filter.getChild("tin_end_time");
      Element tz_override = filter.getChild("time_zone");
      // TimeZone.getTimeZone returns GMT for an id it does not recognise, so a misspelled zone
      // silently reads in GMT.
      if (tz_override != null) {
         TimeZone tz = TimeZone.getTimeZone(tz_override.getText());
         tps.getReadConstraints().setTzData(tz);
         tps.getReadConstraints().setUseAlternateTimeZoneForRead(true);
      }
      Element de = filter.getChild("imageDuration");
      // Time filtering is on whenever at least one bound is given. An open-ended window, with
      // start only or end only, is allowed.
      tps.getTimeFilterOptions().setEnableTimeFiltering((t1e != null) || (t2e != null));
      Element filterTimeWindowType = filter.getChild("filterTimeWindowType");
      // The text must name a TimeSpanFilteringType constant. When the element is absent, Union is
      // used.
      if (filterTimeWindowType != null) {
         tps.getTimeFilterOptions().setTimeSpanFilteringType(TimeFilterOptions.TimeSpanFilteringType.valueOf(filterTimeWindowType.getText()));
      } else {
         tps.getTimeFilterOptions().setTimeSpanFilteringType(TimeFilterOptions.TimeSpanFilteringType.Union);
      }
      if (t1e != null) {
         IMetVueConstants.TimeSpecificationType tst;
         try {
            tst = IMetVueConstants.TimeSpecificationType.valueOf(t1e.getAttributeValue("type"));
         } catch (Exception e) {
            Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", e);
            return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'type' attribute associated with a startTime or endTime element must be either " + Arrays.toString(IMetVueConstants.TimeSpecificationType.values()), null);
         }
         // A relative time is a signed millisecond offset, stored as a TimeStep inside a
         // RelativeDate in GMT. For example, "-86400000" is an offset of minus one day.
         if (tst == IMetVueConstants.TimeSpecificationType.relative) {
            // a relative time implies that the offset is in milliseconds
            long timeOffsetMs;
            try {
               timeOffsetMs = Long.parseLong(t1e.getText());
            } catch (NumberFormatException numberFormatException) {
               Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", numberFormatException);
               return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot parse the relative startTime or endTime element as a long int.", null);
            }
            // milli-seconds as the time step
            TimeStep timeStep = new TimeStep();
            timeStep.setTimeStep(timeOffsetMs);
            RelativeDate date = new RelativeDate(timeStep, new TimeStep(), TimeZone.getTimeZone("GMT"));
            tps.getTimeFilterOptions().setStartDate(date);
         } else {
            Date date = null;
            try {
               // An absolute time is tried first as epoch milliseconds, so "0" means midnight UTC
               // at the epoch. When that does not parse, it is tried as an XSD date or dateTime
               // string.
               date = new Date(Long.parseLong(t1e.getText()));
            } catch (Exception e) {

               try {
                  // Trimmed text is used here because the XML calendar parser rejects surrounding
                  // whitespace. This parse failure is logged only at FINEST, and the null date is
                  // reported just below.
                  date = DatatypeFactory.newInstance().newXMLGregorianCalendar(t1e.getTextTrim()).toGregorianCalendar().getTime();
               } catch (Exception ex) {
                  MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);

               }
            }
            if (date != null) {
               tps.getTimeFilterOptions().setStartDate(date);
            } else {
               return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot parse the startTime or endTime. use standard XSD type date or datetime format", null);
            }
         }

      }
      // The end bound is parsed the same way as the start, but its relative RelativeDate receives
      // the offset step in both step arguments.
      if (t2e != null) {
         IMetVueConstants.TimeSpecificationType tst;
         try {
            tst = IMetVueConstants.TimeSpecificationType.valueOf(t2e.getAttributeValue("type"));
         } catch (Exception e) {
            Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", e);
            return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'type' attribute associated with a startTime or endTime element must be either " + Arrays.toString(IMetVueConstants.TimeSpecificationType.values()), null);
         }
         if (tst == IMetVueConstants.TimeSpecificationType.relative) {
            // a relative time implies that the offset is in milliseconds
            long timeOffsetMs;
            try {
               timeOffsetMs = Long.parseLong(t2e.getText());
            } catch (NumberFormatException numberFormatException) {
               Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", numberFormatException);
               return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot parse the relative startTime or endTime element as a long int.", null);
            }
            // milli-seconds as the time step
            TimeStep timeStep = new TimeStep();
            timeStep.setTimeStep(timeOffsetMs);
            RelativeDate date = new RelativeDate(timeStep, timeStep, TimeZone.getTimeZone("GMT"));
            tps.getTimeFilterOptions().setEndDate(date);
         } else {
            Date date = null;
            try {
               date = new Date(Long.parseLong(t2e.getText()));
            } catch (Exception e) {

               try {
                  date = DatatypeFactory.newInstance().newXMLGregorianCalendar(t2e.getTextTrim()).toGregorianCalendar().getTime();
               } catch (Exception ex) {
                  MetVueLogger.log(DssDataObject.class.getName(), new LogSourceIdentifier(), Level.FINEST, ex);

               }
            }
            if (date != null) {
               tps.getTimeFilterOptions().setEndDate(date);
            } else {
               return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot parse the startTime or endTime. use standard XSD type date or datetime format", null);

            }
         }

      }

      // The duration element is optional; when it is absent, duration filtering is switched off in
      // the else branch.
      if (de != null) {
         IMetVueConstants.DurationType dt;
         try {
            dt = IMetVueConstants.DurationType.valueOf(de.getAttributeValue("option"));
         } catch (Exception e) {
            Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", e);
            return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "The 'type' attribute associated with a startTime or endTime element must be either " + Arrays.toString(IMetVueConstants.TimeSpecificationType.values()), null);
         }
         // Only the explicit option is handled: its text is a whole number that
         // MetVueServer.setDurationFilteringOptions applies to tps. Any other option is an error.
         if (dt == IMetVueConstants.DurationType.explicit) {
            long durationAmount;

            try {
               durationAmount = Long.parseLong(de.getText());
            } catch (NumberFormatException numberFormatException) {
               Logger.getLogger(MetVueServer.class.getName()).log(Level.SEVERE, "", numberFormatException);
               return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot parse the duration amount in the imageDuration element as an integer.", null);
            }
            MetVueServer.setDurationFilteringOptions(tps, durationAmount);

         } else {
            return MetVueServer.getErrorDocument(docRequest.getRootElement().getAttribute("command").getValue(), docRequest.getRootElement().getAttribute("id").getValue(), IMetVueConstants.ErrorCodes.Error.ordinal(), "Cannot process the type attribute on the imageDuration element.", null);
         }

      } else {
         tps.getTimeFilterOptions().setEnableDurationFiltering(false);
      }
      // A null return tells the caller that every time and duration setting was applied.
      return null;
   }
}

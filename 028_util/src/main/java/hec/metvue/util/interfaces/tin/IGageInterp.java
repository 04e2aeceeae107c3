/*
 * Contract for a gage interpolation object driven by a control file. Callers set the control file
 * path and overrides, then query its gage TIN, delete or undelete gages by index, change the range
 * extrapolation distance or touch the file. Those four actions return a boolean, and problems are
 * reported through a caller-supplied message list.
 */
package hec.metvue.util.interfaces.tin;

import hec.metvue.util.util.ErrorMessage;

import java.util.Date;
import java.util.List;

public interface IGageInterp
{
	enum RecomputeOptimizingType
	{
		RecomputeMissingOnly,
		RecomputeEndOfTimespanMissingOnly,
		RecomputeEndOfTimespanMissingAndStale,
		RecomputeAll
	}
	
	enum OutputTarget
	{
		dss,
		file,
		unknown
	}

	ITINGrid getControlFileGageTin(List<ErrorMessage> messagesOut);

	double getRangeExtrapolationValue();
	
	boolean deleteGage(int gageIndex,List<ErrorMessage> messagesOut);
	boolean undeleteGage(int gageIndex,List<ErrorMessage> messagesOut);

	boolean changeRangeExtrapolationDistance(double newdistance,List<ErrorMessage> messagesOut);
	
	boolean touchControlFile(List<ErrorMessage> messagesOut);
	
	void setControlFile(String controlFilePath);

	void setOverrides(String PairedDataObjectNameOverride,String CacheObjectNameNameOverride,RecomputeOptimizingType recomputeOptimizingType,OutputTarget outputTargetOverride,
			boolean overrideOutputTarget,Date startDateOverride,Date endDateOverride);
}

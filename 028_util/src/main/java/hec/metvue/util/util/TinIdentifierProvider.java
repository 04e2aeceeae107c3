package hec.metvue.util.util;

import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.Date;
import java.util.TimeZone;

/**
 * Gives where a TIN of a time span is stored, e.g. a write settings' getDiscreteTinStorageObject.
 */
@FunctionalInterface
public interface TinIdentifierProvider
{
  /**
   * A single abstract method, so a matching method reference or lambda can stand in for a
   * provider.
   */
  ITINIdentifier apply(ITINIdentifier storageObject, Date begTime, Date endTime, int sequenceNumber, TimeZone timezone);
}

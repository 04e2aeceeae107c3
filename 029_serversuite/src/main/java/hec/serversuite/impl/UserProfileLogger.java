/*
 * Writes login and logout records for one user profile. The profile's last login time is shown in
 * the display service's time zone, or the JVM default when that service has none. On logout, the
 * time elapsed from that login to the given database time is appended.
 */
package hec.serversuite.impl;

import hec.security.UserProfile;
import hec.serversuite.logging.LoginInfo;
import hec.serversuite.logging.LogoutInfo;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.TimeZone;

import rma.services.ServiceLookup;

public final class UserProfileLogger
{

	private final UserProfile _userProfile;

	public UserProfileLogger( UserProfile userProfile )
	{
		_userProfile = userProfile;
	}

	public void logLogin( String loginServerUrl, String officeId, String dbiServerUrl )
	{
		// A profile with no recorded last login is logged as "None".
		String lastLogin = _userProfile.getLastLoginTime( ).map( this::convertToDisplay ).orElse( "None" );
		LoginInfo loginInfo = new LoginInfo( _userProfile.getUserName( ), loginServerUrl, officeId, dbiServerUrl, lastLogin );
		loginInfo.logIt( );
	}

	private String convertToDisplay( ZonedDateTime dateTime )
	{
		return dateTime.withZoneSameInstant( getDisplayTimeZone( ) ).toString( );
	}

	public void logLogout( ZonedDateTime currentDatabaseTime, String loginServerUrl, String dbiUrl )
	{
		LogoutInfo logoutInfo;
		Optional<ZonedDateTime> lastLoginTimeOpt = _userProfile.getLastLoginTime( );
		if( lastLoginTimeOpt.isPresent( ) )
		{
			ZonedDateTime lastLoginTime = lastLoginTimeOpt.get( );
			String durationStr = buildLoggedInDurationString( lastLoginTime, currentDatabaseTime );
			String localTime = convertToDisplay( lastLoginTime );
			String lastLoginText = localTime + durationStr;
			logoutInfo = new LogoutInfo( _userProfile.getUserName( ), loginServerUrl, dbiUrl, lastLoginText );
		}
		else
		{
			// Without a last login, the passed server URLs are not logged either; every field but
			// the user name becomes "N/A".
			logoutInfo = new LogoutInfo( _userProfile.getUserName( ), "N/A", "N/A", "N/A" );
		}
		logoutInfo.logIt( );
	}

	private ZoneId getDisplayTimeZone( )
	{
		TimeZone timeZone = ServiceLookup.getTimeZoneDisplayService( ).getTimeZone( );
		if( timeZone == null )
		{
			timeZone = TimeZone.getDefault( );
		}
		return timeZone.toZoneId( );
	}

	/**
	 * Each unit is subtracted from the end time before the next is measured, so the parts add up
	 * to the whole span. For example, from day 1 10:00:00 to day 3 12:30:15 this gives 2 days, 2
	 * hours, 30 minutes and 15 seconds, formatted as " (2d 02:30:15)".
	 */
	private String buildLoggedInDurationString( ZonedDateTime lastLoginTime, ZonedDateTime dbTime )
	{
		//Time comparison using day, hour, minute, second
		long days = ChronoUnit.DAYS.between( lastLoginTime, dbTime );
		long hours = ChronoUnit.HOURS.between( lastLoginTime, dbTime.minusDays( days ) );
		long minutes = ChronoUnit.MINUTES.between( lastLoginTime, dbTime.minusDays( days ).minusHours( hours ) );
		long seconds = ChronoUnit.SECONDS.between( lastLoginTime, dbTime.minusDays( days ).minusHours( hours ).minusMinutes( minutes ) );

		return String.format( " (%dd %02d:%02d:%02d)", days, hours, minutes, seconds );
	}

}

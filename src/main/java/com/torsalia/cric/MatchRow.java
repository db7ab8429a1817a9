/*
 * Holds the twelve text values of one live feed match element, read once when the row is built and
 * never changed afterwards.
 */
package com.torsalia.cric;

import org.w3c.dom.Element;

/**
 * One match of the live feed, as a row of the Live Score list.
 */
final class MatchRow {
	/**
	 * Any value is null when the match element has no tag of that name, since getValue returns
	 * null in that case.
	 */
	private final String match, date, status, battingTeam, bowlTeamScore,
			matchNum, venue, crntPship, crr, rrr, striker, nonStriker;

	/**
	 * getValue searches all descendants, so a tag nested deeper inside the match element is found
	 * too, the first one in document order.
	 */
	MatchRow(Element element) {
		match = XmlFetcher.getValue(element, "title");
		date = XmlFetcher.getValue(element, "date");
		status = XmlFetcher.getValue(element, "status");
		battingTeam = XmlFetcher.getValue(element, "batting_team");
		bowlTeamScore = XmlFetcher.getValue(element, "bowl_team_score");
		matchNum = XmlFetcher.getValue(element, "match_num");
		venue = XmlFetcher.getValue(element, "venue");
		crntPship = XmlFetcher.getValue(element, "crnt_pship");
		crr = XmlFetcher.getValue(element, "crr");
		rrr = XmlFetcher.getValue(element, "rrr");
		striker = XmlFetcher.getValue(element, "striker");
		nonStriker = XmlFetcher.getValue(element, "non_striker");
	}

	/**
	 * The getters return the stored values exactly as read, with no formatting.
	 */
	String getMatch() {
		return match;
	}

	String getDate() {
		return date;
	}

	String getStatus() {
		return status;
	}

	String getBattingTeam() {
		return battingTeam;
	}

	String getBowlTeamScore() {
		return bowlTeamScore;
	}

	String getMatchNum() {
		return matchNum;
	}

	String getVenue() {
		return venue;
	}

	String getCrntPship() {
		return crntPship;
	}

	String getCrr() {
		return crr;
	}

	String getRrr() {
		return rrr;
	}

	String getStriker() {
		return striker;
	}

	String getNonStriker() {
		return nonStriker;
	}
}

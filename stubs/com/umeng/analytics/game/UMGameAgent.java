/* Stand-in for Umeng's game agent (com.umeng.analytics.game), which no registry here serves: it records the game's events. */
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

/**
 * Each method here only appends a line to MobclickAgent.events; Umeng's agent reports the event to
 * its servers.
 */
public class UMGameAgent extends MobclickAgent {

	public static void buy(String item, int amount, double price) {
		record("buy " + item + " " + amount + " " + price);
	}

	public static void pay(double cash, double source, int coin) {
		record("pay " + cash + " " + source + " " + coin);
	}

	public static void pay(double cash, String item, int amount, double price, int coin) {
		record("pay " + cash + " " + item + " " + amount + " " + price + " " + coin);
	}

	public static void use(String item, int amount, double price) {
		record("use " + item + " " + amount + " " + price);
	}

	public static void bonus(double coin, int source) {
		record("bonus " + coin + " " + source);
	}

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}

	public static void setTraceSleepTime(boolean enable) {
		record("setTraceSleepTime " + enable);
	}
}

/*
 * Tests the progress counter on a log4j logger whose appenders are replaced by one that stores
 * each rendered message, so the tests can read what was logged. Each helper gets the logger and a
 * total, and the percentage is processed over total times 100.
 */
package it.unimi.dico.islab.idbs2.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Before;
import org.junit.Test;

public class ProcessProgressHelperTest {

	private final List<String> messages = new ArrayList<String>();
	private Logger logger;

	@Before
	public void captureLog() {
		logger = Logger.getLogger("idbs2.utils.ProcessProgressHelperTest");
		// Loggers are shared by name, so appenders left by earlier tests are removed before the
		// capturing one is added.
		logger.removeAllAppenders();
		logger.setLevel(Level.INFO);
		logger.addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				messages.add(event.getRenderedMessage());
			}

			public boolean requiresLayout() {
				return false;
			}

			public void close() {
			}
		});
	}

	@Test
	public void bothIncrementsUpdateAndLogTheProgress() {
		ProcessProgressHelper helper = new ProcessProgressHelper(logger, 4);
		helper.increment();
		assertEquals(25.0, helper.getCompletionPerc(), 0);
		// increment(2) from 1 of 4 gives 3 of 4, 75.0, and logs one message per call, not per
		// item.
		helper.increment(2);
		assertEquals(75.0, helper.getCompletionPerc(), 0);
		assertEquals(3, helper.getProcessed());
		assertEquals("[25.0% completed., 75.0% completed.]", messages.toString());
	}

	@Test
	public void disabledLoggingStillCounts() {
		ProcessProgressHelper helper = new ProcessProgressHelper(logger, 3);
		helper.setLogging(false);
		helper.increment();
		// 1 of 3 reads 33.3, so the percentage is kept to one decimal.
		assertEquals(33.3, helper.getCompletionPerc(), 0);
		assertTrue(messages.isEmpty());
	}

	@Test
	public void resetAndUpdateTotal() {
		ProcessProgressHelper helper = new ProcessProgressHelper(logger, 4);
		helper.increment(2);
		// After reset(1, 10) the percentage reads 0.0 and one increment gives 20.0, that is 2 of
		// 10; updateTotal(20) keeps the count, so the next increment gives 3 of 20, 15.0.
		helper.reset(1, 10);
		assertEquals(0.0, helper.getCompletionPerc(), 0);
		helper.increment();
		assertEquals(20.0, helper.getCompletionPerc(), 0);
		helper.updateTotal(20);
		helper.increment();
		assertEquals(15.0, helper.getCompletionPerc(), 0);
	}
}

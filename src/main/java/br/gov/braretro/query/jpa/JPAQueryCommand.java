package br.gov.braretro.query.jpa;

import java.util.List;

/**
 * Command {@link JPAPostProcessQueryCommand} que não possui post-processamento
 *
 * @param <SELECTOR>
 * @param <RESULT>
 */
public abstract class JPAQueryCommand<SELECTOR, RESULT> extends JPAPostProcessQueryCommand<SELECTOR, RESULT, RESULT> {

	/**
	 * Final, so results always pass through unchanged and subclasses cannot add post-processing.
	 */
	@Override
	protected final List<RESULT> process(List<RESULT> result) {
		return result;
	}
}

// Stand-in: a small replacement for the outside SpringQueryWrapper class, with only the members this library calls.
package br.ufsc.bridge.pec.data.wrapper;

import br.ufsc.bridge.pec.data.model.PageParams;

import com.querydsl.core.Fetchable;
import com.querydsl.core.Query;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

/**
 * Wrapper que obtém uma {@link Page} do Spring a partir de uma {@link Query} do Querydsl.
 */
public class SpringQueryWrapper<R, Q extends Query<?> & Fetchable<R>> {

	protected final Q query;

	protected SpringQueryWrapper(Q query) {
		this.query = query;
	}

	/**
	 * Página da consulta, com o total contado da própria consulta.
	 */
	public Page<R> fetchPage(PageParams params) {
		return fetchPage(query, params);
	}

	/**
	 * Página da consulta, com o total contado da countQuery.
	 */
	public Page<R> fetchPage(Q countQuery, PageParams params) {
		// Count first: the offset and limit set below must not reach the total.
		long total = countQuery.fetchCount();
		query.offset((long) params.getPageIndex() * params.getPageLength()).limit(params.getPageLength());
		return new PageImpl<>(query.fetch(), PageRequest.of(params.getPageIndex(), params.getPageLength(), params.getSort()), total);
	}
}

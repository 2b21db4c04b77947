// Stand-in: a small replacement for the outside PageParams class, with only the members this library calls.
package br.ufsc.bridge.pec.data.model;

import org.springframework.data.domain.Sort;

/**
 * Parâmetros de uma página: índice (a partir de 0), tamanho e ordenação.
 */
public class PageParams {

	private final int pageIndex;
	private final int pageLength;
	private final Sort sort;

	public PageParams(int pageIndex, int pageLength, Sort sort) {
		this.pageIndex = pageIndex;
		this.pageLength = pageLength;
		this.sort = sort;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageLength() {
		return pageLength;
	}

	public Sort getSort() {
		return sort;
	}
}

// Stand-in: a small replacement for the outside PageSpec class, with only the members this library calls.
package br.ufsc.bridge.querydsl.domain;

/**
 * Especificação de uma página: número (a partir de 0) e tamanho.
 */
public class PageSpec {

	private final int pageNumber;
	private final int pageSize;

	public PageSpec(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}
}

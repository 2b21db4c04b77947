/*
 * Holds the page index and page length that paged query filters extend; both start at 0, and the
 * setters accept any value without checks.
 */
package br.gov.braretro.common.listing;

/**
 * Classe base dos filtros de consulta paginada: índice da página (a partir de 0) e tamanho da
 * página.
 */
public class BasePageSeletor {

	private int pageIndex;
	private int pageLength;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageLength() {
		return pageLength;
	}

	public void setPageLength(int pageLength) {
		this.pageLength = pageLength;
	}
}

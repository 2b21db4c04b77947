// Stand-in: a small replacement for the outside PageDTO class, with only the members this library calls.
package com.obdelix.seriet10.common.types;

import java.util.List;

/**
 * Uma página de resultados: os itens, o índice e o tamanho da página e o total de registros.
 *
 * @param <T>
 */
public class PageDTO<T> {

	public final List<T> items;
	public final int pageIndex;
	public final int pageLength;
	public final long totalCount;

	public PageDTO(List<T> items, int pageIndex, int pageLength, long totalCount) {
		this.items = items;
		this.pageIndex = pageIndex;
		this.pageLength = pageLength;
		this.totalCount = totalCount;
	}
}

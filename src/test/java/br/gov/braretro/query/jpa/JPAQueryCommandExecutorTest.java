/*
 * Runs the three JPAQueryCommandExecutor methods over the rows Ana, Bia, Beto and Bruno. Each test
 * checks the normal result and also what the method returns when the command fails or matches the
 * wrong number of rows.
 */
package br.gov.braretro.query.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.gov.braretro.query.example.Example;
import br.gov.braretro.query.example.Example.NomesCommand;
import br.gov.braretro.query.example.Example.PessoaFilter;
import br.gov.braretro.query.example.Example.PessoasCommand;
import br.ufsc.bridge.pec.data.DAO;

import com.obdelix.seriet10.common.types.PageDTO;

import java.util.List;

import org.junit.jupiter.api.Test;

public class JPAQueryCommandExecutorTest {

	private static final JPAQueryCommandExecutor executor = new JPAQueryCommandExecutor(new DAO(Example.entityManager("Ana", "Bia", "Beto", "Bruno")));

	@Test
	void executeQueryPassesOrProcessesTheRowsAndGivesAnEmptyListOnError() {
		// The page fields are 0, yet all three B names come back, so executeQuery returns every
		// matching row.
		PessoaFilter filter = new PessoaFilter("B", 0, 0);
		assertEquals("[Beto, Bia, Bruno]", executor.executeQuery(new PessoasCommand(), filter).toString());
		assertEquals(List.of("Beto", "Bia", "Bruno"), executor.executeQuery(new NomesCommand(), filter));
		// A null filter makes the command fail, and executeQuery then returns an empty list
		// instead of throwing.
		assertEquals(List.of(), executor.executeQuery(new NomesCommand(), null));
	}

	@Test
	void executeQueryPagingCountsWithTheQueryConditionsAndGivesAnEmptyPageOnError() {
		// Page 1 of length 2 over Beto, Bia and Bruno leaves Bruno, and the total of 3 counts only
		// the B names.
		assertPage(List.of("Bruno"), 1, 2, 3, executor.executeQueryPaging(new NomesCommand(), new PessoaFilter("B", 1, 2)));
		// A null prefix also fails, and the resulting empty page keeps the requested index 1 and
		// length 2 with a total of 0.
		assertPage(List.of(), 1, 2, 0, executor.executeQueryPaging(new NomesCommand(), new PessoaFilter(null, 1, 2)));
	}

	@Test
	void executeQueryUniqueResultGivesNullForNoRowOrSeveral() {
		assertEquals("Ana", executor.executeQueryUniqueResult(new NomesCommand(), new PessoaFilter("A", 0, 0)));
		assertNull(executor.executeQueryUniqueResult(new NomesCommand(), new PessoaFilter("C", 0, 0)));
		assertNull(executor.executeQueryUniqueResult(new NomesCommand(), new PessoaFilter("B", 0, 0)));
	}

	public static void assertPage(List<?> items, int pageIndex, int pageLength, long totalCount, PageDTO<?> page) {
		// Compares the items as text, so a list of Pessoa and a list of names match whenever their
		// toString output is the same.
		assertEquals(items.toString(), page.items.toString());
		assertEquals(List.of(pageIndex, pageLength, totalCount), List.of(page.pageIndex, page.pageLength, page.totalCount));
	}
}

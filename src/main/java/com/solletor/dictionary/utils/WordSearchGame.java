/*
 * Builds a square letter grid that hides the given words either left to right or top to bottom,
 * then fills the other cells with random uppercase letters. generatePuzzle clears the grid and
 * places each word through placeWord, which draws random positions for canPlaceWord to check
 * before placeWordInGrid writes the word. Words may share a cell only where their letters match.
 * '-' marks an empty cell throughout, so clearing has to come before placement and filling after
 * it. The grid comes back as a flat row-major list, and getGridChar reads the same shared array.
 */
package com.solletor.dictionary.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WordSearchGame {
    private int gridSize;
    /**
     * Each cell holds an uppercase letter, or '-' while it is still unused.
     */
    private char[][] grid;
    private List<String> words;
    private Random random;

    public WordSearchGame(int gridSize) {
        this.gridSize = gridSize;
        grid = new char[gridSize][gridSize];
        words = new ArrayList<>();
        random = new Random();
    }

    /**
     * With an empty list nothing is placed, so the whole grid comes out as random letters.
     */
    public List<Character> generatePuzzle(List<String> wordList) {
        clearGrid();
        words = new ArrayList<>(wordList);
        int restarts = 0;
        for (int i = 0; i < words.size(); i++) {
            // Place the word in the grid; where no slot is left, the puzzle starts over on a clear
            // grid, 10000 times at most: a word that finds no slot then (longer than the grid, or
            // no room) is refused.
            if (!placeWord(words.get(i))) {
                if (++restarts > 10000) {
                    throw new IllegalArgumentException("No room in the grid for " + words.get(i));
                }
                clearGrid();
                // Setting i to -1 lets the loop's i++ bring it back to 0, so every word is placed
                // again on the cleared grid.
                i = -1;
            }
        }

        // Fill remaining cells with random letters
        fillRemainingCells();

        return printGrid();
    }

    private void clearGrid() {
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                grid[i][j] = '-';
            }
        }
    }

    private boolean placeWord(String word) {
        boolean wordPlaced = false;
        // Draws random start cells and directions until canPlaceWord accepts one, 1000 times at most.
        for (int tries = 0; !wordPlaced && tries < 1000; tries++) {
            int startRow = random.nextInt(gridSize);
            int startCol = random.nextInt(gridSize);
            int direction = random.nextInt(2); // 0 for horizontal, 1 for vertical

            if (canPlaceWord(word, startRow, startCol, direction)) {
                placeWordInGrid(word, startRow, startCol, direction);
                wordPlaced = true;
            }
        }
        return wordPlaced;
    }

    private boolean canPlaceWord(String word, int startRow, int startCol, int direction) {
        int wordLength = word.length();
        // The end cell follows from the length and direction; a horizontal word of length 4
        // starting at column 3 ends at column 6, which is refused in a grid of size 6 because 6 >=
        // 6. Only the end needs checking, since the steps are never negative and the start is
        // already inside the grid.
        int endRow = startRow + (wordLength - 1) * getRowDelta(direction);
        int endCol = startCol + (wordLength - 1) * getColDelta(direction);

        if (endRow < 0 || endRow >= gridSize || endCol < 0 || endCol >= gridSize) {
            return false; // Word goes outside the grid boundaries
        }

        for (int i = 0; i < wordLength; i++) {
            // Letters are compared in uppercase because placed letters are stored that way, so
            // "cat" can cross an existing 'A'.
            char letter = Character.toUpperCase(word.charAt(i));
            char gridChar = grid[startRow + i * getRowDelta(direction)][startCol + i * getColDelta(direction)];

            if (gridChar != '-' && gridChar != letter) {
                return false; // Conflict with existing letter in the grid
            }
        }
        return true;
    }

    private void placeWordInGrid(String word, int startRow, int startCol, int direction) {
        for (int i = 0; i < word.length(); i++) {
            char letter = Character.toUpperCase(word.charAt(i));
            grid[startRow + i * getRowDelta(direction)][startCol + i * getColDelta(direction)] = letter;
        }
    }

    private boolean fillRemainingCells() {
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                if (grid[i][j] == '-') {
                    grid[i][j] = getRandomLetter();
                }
            }
        }
        return true;
    }

    private char getRandomLetter() {
        // nextInt(26) yields 0 to 25, so adding 'A' gives 'A' through 'Z'.
        return (char) (random.nextInt(26) + 'A'); // Generate a random uppercase letter
    }

    /**
     * Each row is also printed to standard output with spaces between cells, and cell (r, c) sits
     * at index r * gridSize + c of the list.
     */
    public List<Character> printGrid() {

        List<Character> gridChar = new ArrayList<>();
        for (int i = 0; i < gridSize; i++) {
            for (int j = 0; j < gridSize; j++) {
                System.out.print(grid[i][j] + " ");
                gridChar.add(grid[i][j]);
            }
            System.out.println();
        }
        return gridChar;
    }
    public char getGridChar(int row ,int col){
        return grid[row][col];
    }

    public int getGridSize() {
        return gridSize;
    }

    /**
     * Direction 0 steps (row +0, col +1), which is rightward, and direction 1 steps (row +1, col
     * +0), which is downward.
     */
    private int getColDelta(int direction) {
        return (direction == 0) ? 1 : 0;
    }

    private int getRowDelta(int direction) {
        return (direction == 0) ? 0 : 1;
    }

}
